/*
 * Stores a non-null PatientDiagnosis reply on GroupConsultationOtherPatientItem and calls
 * fillDiagnosis. The reply is passed on to the parent handler in every case, null included.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientDiagnosis;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 其他会诊详情（项目患者）加载结果，填充界面
 */
class GroupConsultationDetailCallback extends ResultListener {

	final GroupConsultationOtherPatientItem activity;

	GroupConsultationDetailCallback(GroupConsultationOtherPatientItem activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			activity.diagnosis = (PatientDiagnosis) bean;
			activity.fillDiagnosis();
		}
		super.handleBean(bean);
	}
}
