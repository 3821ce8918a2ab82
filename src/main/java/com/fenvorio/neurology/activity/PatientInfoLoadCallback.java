/*
 * Opens the patient basic-info editor once the detail query returns, passing the patient and
 * demographic parts of the SingerDoctorPatient result.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.SingerDoctorPatient;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * @Description: 取到医患关系和人口学资料后打开基本信息编辑页
 */
class PatientInfoLoadCallback extends ResultListener {

	final ManageItemPatientActivity activity;

	PatientInfoLoadCallback(ManageItemPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		super.handleBean(bean);
		// Expects a non-null SingerDoctorPatient, since getPatient and getDemographic are called
		// on it directly.
		SingerDoctorPatient doctorPatient = (SingerDoctorPatient) bean;
		Intent intent = new Intent(activity, ManagePatientInfoUpdataActivity.class);
		intent.putExtra("patient", doctorPatient.getPatient());
		intent.putExtra("demographic", doctorPatient.getDemographic());
		// 返回后按请求码1刷新患者资料
		activity.startActivityForResult(intent, 1);
	}
}
