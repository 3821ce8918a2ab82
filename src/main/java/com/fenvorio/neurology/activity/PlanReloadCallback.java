package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientPlan;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 添加计划返回后重新显示计划
 */
class PlanReloadCallback extends ResultListener {
	final ManagePatientClassProjectChild activity;

	PlanReloadCallback(ManagePatientClassProjectChild activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			PatientPlan patientPlan = (PatientPlan) bean;
			activity.plans.clear();
			activity.plans.addAll(patientPlan.getPlans());
			activity.planAdapter.notifyDataSetChanged();
		}
	}
}
