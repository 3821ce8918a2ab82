/*
 * Passes a non-null PatientListBean to the activity's showPatients and then runs the base handler;
 * a null bean skips showPatients but still reaches the base handler.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * @Description: 获取患者列表回调
 */
class PatientListCallback extends ResultListener {

	final ManageCominMessageActivity activity;

	PatientListCallback(ManageCominMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		PatientListBean patients = (PatientListBean) bean;
		if (patients != null) {
			activity.showPatients(patients);

		}
		super.handleBean(bean);
	}
}
