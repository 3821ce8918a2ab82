/*
 * Stores a non-null result as the activity's diagnosis before calling fillData, so fillData sees
 * the new record. The base handler runs in either case.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientDiagnosis;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 我的会诊详情（项目患者）加载结果（首次加载和返回 100 后重新加载），填充界面
 */
class ResultLoadCallback extends ResultListener {

	final GroupConsultationMyPatientItem activity;

	ResultLoadCallback(GroupConsultationMyPatientItem activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			activity.diagnosis = (PatientDiagnosis) bean;
			activity.fillData();
		}
		super.handleBean(bean);
	}
}
