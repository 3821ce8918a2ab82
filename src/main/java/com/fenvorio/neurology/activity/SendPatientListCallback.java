/*
 * Passes a non-null patient list result to the bulk-message screen's showPatients, then runs the
 * base handler.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * @Description: 群发短信患者列表回调
 */
class SendPatientListCallback extends ResultListener {

	final ManageSendMessageActivity activity;

	SendPatientListCallback(ManageSendMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		PatientListBean patients = (PatientListBean) bean;
		if (patients != null) {
			activity.showPatients(patients);
		}
		// The base handler runs after display, and also for a null result.
		super.handleBean(bean);
	}
}
