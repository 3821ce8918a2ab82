/*
 * Replaces the plan list of whichever detail page created it with the plans from the reply, then
 * tells that page's case adapter to redraw. The list object is cleared and refilled in place, so
 * the adapter keeps working on the same list instance.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientPlan;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 会诊详情的病程列表：我的会诊和其他会诊（项目患者）共用，只有一个界面非空
 */
class ConsultationPlanCallback extends ResultListener {

	final GroupConsultationMyPatientItem myItem;
	final GroupConsultationOtherPatientItem otherItem;

	ConsultationPlanCallback(GroupConsultationMyPatientItem myItem) {
		this.myItem = myItem;
		this.otherItem = null;
	}

	ConsultationPlanCallback(GroupConsultationOtherPatientItem otherItem) {
		this.myItem = null;
		this.otherItem = otherItem;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// A null reply leaves the current list and adapter untouched.
		if (bean != null) {
			PatientPlan planBean = (PatientPlan) bean;
			if (myItem != null) {
				myItem.planList.clear();
				myItem.planList.addAll(planBean.getPlans());
				myItem.caseAdapter.notifyDataSetChanged();
			} else {
				otherItem.plans.clear();
				otherItem.plans.addAll(planBean.getPlans());
				otherItem.caseAdapter.notifyDataSetChanged();
			}
		}
	}
}
