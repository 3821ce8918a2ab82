/*
 * Saves a non-null PatientDiagnosis reply on GroupConsultationOtherAddPatientItem and calls
 * fillForm. The reply then goes to the parent handler whether or not it was null.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientDiagnosis;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 其他会诊详情（手工添加的患者）加载结果，填充界面
 */
class DetailLoadCallback extends ResultListener {

	final GroupConsultationOtherAddPatientItem activity;

	DetailLoadCallback(GroupConsultationOtherAddPatientItem activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			activity.diagnosis = (PatientDiagnosis) bean;
			activity.fillForm();
		}
		super.handleBean(bean);
	}
}
