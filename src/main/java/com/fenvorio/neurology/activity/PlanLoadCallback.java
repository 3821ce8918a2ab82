/*
 * Replaces the activity's plans with the loaded PatientPlan's list and refreshes the adapter; a
 * null result keeps the old rows.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientPlan;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 显示该项目下的计划（首次加载和添加计划返回后重新加载）
 */
class PlanLoadCallback extends ResultListener {
	final ManagePatientClassProjectChild activity;

	PlanLoadCallback(ManagePatientClassProjectChild activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			PatientPlan patientPlan = (PatientPlan) bean;
			// The list is refilled in place, not reassigned, so every holder of activity.plans
			// sees the new rows.
			activity.plans.clear();
			activity.plans.addAll(patientPlan.getPlans());
			activity.planAdapter.notifyDataSetChanged();
		}
	}
}
