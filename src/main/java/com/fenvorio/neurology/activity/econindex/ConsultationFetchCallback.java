/*
 * Stores a non-null PatientDiagnosis reply on GroupConsultationMyAddPatientItem and has the page
 * call fillData. It is also the reload target after doctor deletion and fee changes through
 * ConsultationActionCallback.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientDiagnosis;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 我的会诊详情（手工添加的患者）加载结果，填充界面
 */
class ConsultationFetchCallback extends ResultListener {

	final GroupConsultationMyAddPatientItem activity;

	ConsultationFetchCallback(GroupConsultationMyAddPatientItem activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			activity.patientDiagnosis = (PatientDiagnosis) bean;
			activity.fillData();
		}
		super.handleBean(bean);
	}
}
