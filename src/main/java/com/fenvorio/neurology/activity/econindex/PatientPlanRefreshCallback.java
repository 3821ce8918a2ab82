/*
 * Replaces PatientCaseActivity's plans with freshly loaded ones and refreshes planAdapter; a null
 * result changes nothing.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientPlan;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * Callback for the patient plan load task.
 */
class PatientPlanRefreshCallback extends ResultListener {
	final PatientCaseActivity activity;
	
	PatientPlanRefreshCallback(PatientCaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		PatientPlan planResult = (PatientPlan) bean;
		
		if (planResult != null) {
			// The old rows are cleared only when the new list has items, so an empty reply keeps
			// what is already shown.
			if (planResult.getPlans().size() > 0) {
				activity.plans.clear();
			}
			
			activity.plans.addAll(planResult.getPlans());
			activity.planAdapter.notifyDataSetChanged();
		}
	}
}
