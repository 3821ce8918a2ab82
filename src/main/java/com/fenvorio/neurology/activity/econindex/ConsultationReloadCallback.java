package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientDiagnosis;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 我的会诊详情（手工添加的患者）重新加载的结果，填充界面
 */
class ConsultationReloadCallback extends ResultListener {

	final GroupConsultationMyAddPatientItem activity;

	ConsultationReloadCallback(GroupConsultationMyAddPatientItem activity) {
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
