/*
 * Appends loaded plans to PatientCaseActivity's plans and refreshes planAdapter; a null result
 * changes nothing.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientPlan;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * Callback for the patient plan loads task.
 */
class PatientPlanLoadCallback extends ResultListener {
	final PatientCaseActivity activity;
	
	PatientPlanLoadCallback(PatientCaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleBean(BaseBean bean) {
		PatientPlan planResult = (PatientPlan) bean;
		
		if (planResult != null) {
			// Existing rows are kept and the new ones are added after them, unlike
			// PatientPlanRefreshCallback, which clears the list first.
			activity.plans.addAll(planResult.getPlans());
			activity.planAdapter.notifyDataSetChanged();
		}
	}
}
