/*
 * Takes the refreshed patient out of a SingerDoctorPatient result and rebinds the detail views.
 * Unlike PatientQueryCallback, it leaves the popup menu as it is.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.SingerDoctorPatient;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * @Description: 编辑基本信息返回后重新显示患者资料
 */
class PatientRefreshCallback extends ResultListener {

	final ManageItemPatientActivity activity;

	PatientRefreshCallback(ManageItemPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		super.handleBean(bean);
		// Expects a non-null SingerDoctorPatient result.
		activity.patient = ((SingerDoctorPatient) bean).getPatient();
		activity.bindPatientData();
	}
}
