/*
 * Serves as the listener for two requests in turn. The first result, a doctor-patient relation,
 * starts a TransferDoctorTask that reports back to this same callback. Its result, a transfer
 * list, opens the doctor list of the returned organisation. A bean of any other type does nothing.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.SingerDoctorPatient;
import com.fenvorio.neurology.bean.ZhuanZenTwoList;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.task.TransferDoctorTask;

/**
 * @Description: 已转诊医生：先取医患关系，再按转诊记录取机构，打开该机构的医生列表
 */
class TransferDoctorCallback extends ResultListener {

	final ManageItemPatientActivity activity;
	private final String transferDoctorId;

	TransferDoctorCallback(ManageItemPatientActivity activity, String transferDoctorId) {
		this.activity = activity;
		this.transferDoctorId = transferDoctorId;
	}

	@Override
	public void handleBean(BaseBean bean) {
		super.handleBean(bean);
		if (bean instanceof SingerDoctorPatient) {
			// 医患关系记录的id即业务id
			String bussinessId = ((SingerDoctorPatient) bean).getPatient().getId();
			TransferDoctorTask task = new TransferDoctorTask(activity, bussinessId, transferDoctorId);
			task.setShowProgress(true);
			// Because this object is set as the listener again, the second result returns to
			// handleBean and takes the ZhuanZenTwoList branch.
			task.setListener(this);
			task.execute();
		} else if (bean instanceof ZhuanZenTwoList) {
			Intent intent = new Intent(activity, ManageHaveInDoctorActivity.class);
			intent.putExtra("orgId", ((ZhuanZenTwoList) bean).getOrgId());
			activity.startActivity(intent);
		}
	}
}
