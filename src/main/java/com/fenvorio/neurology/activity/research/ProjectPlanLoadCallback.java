/*
 * Appends the plans from a loaded PatientPlan to the static planList of ProjectPlanAddActivity and
 * refreshes its adapter.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientPlan;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 可添加计划的加载回调
 */
class ProjectPlanLoadCallback extends ResultListener {

	final ProjectPlanAddActivity activity;

	ProjectPlanLoadCallback(ProjectPlanAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		PatientPlan patientPlan = (PatientPlan) bean;
		// A null bean or a null plan list leaves the list untouched. The cast runs before this
		// check, and casting null is allowed.
		if (patientPlan != null && patientPlan.getPlans() != null) {
			ProjectPlanAddActivity.planList.addAll(patientPlan.getPlans());
			activity.planAdapter.notifyDataSetChanged();
		}
	}
}
