/*
 * Replaces the plan list with the plans from a returned PatientPlan and refreshes the adapter; a
 * null result leaves the current rows untouched.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientPlan;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 添加计划返回后重新加载计划列表，替换原有的行
 */
class ConsultationFetchCallback extends ResultListener {

	final ResearchPatientInfoActivity activity;

	ConsultationFetchCallback(ResearchPatientInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		PatientPlan plan = (PatientPlan) bean;
		if (plan != null) {
			// Clearing before adding keeps rows from the earlier load from being duplicated.
			activity.planList.clear();
			activity.planList.addAll(plan.getPlans());
			activity.planAdapter.notifyDataSetChanged();
		}
	}
}
