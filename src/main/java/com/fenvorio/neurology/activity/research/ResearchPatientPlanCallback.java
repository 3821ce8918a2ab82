/*
 * Appends the plans from a loaded PatientPlan to the info activity's plan list and refreshes its
 * adapter; a null result leaves the list as it was.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientPlan;
import com.fenvorio.neurology.callback.ResultListener;

class ResearchPatientPlanCallback extends ResultListener {

	final ResearchPatientInfoActivity activity;
	
	
	ResearchPatientPlanCallback(ResearchPatientInfoActivity activity) {
		this.activity = activity;
	}


	@Override
	public void handleBean(BaseBean bean) {
		PatientPlan plan = (PatientPlan) bean;
		if (plan != null) {
			// Existing entries are kept and the new ones are added after them.
			activity.planList.addAll(plan.getPlans());
			activity.planAdapter.notifyDataSetChanged();
		}
	}
}
