/*
 * Replaces the patient detail screen's plan list with the plans from a loaded result and refreshes
 * the list adapter. It reaches the activity through the click listener that started the load, and
 * a null result leaves the list unchanged.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientPlan;
import com.fenvorio.neurology.callback.ResultListener;

class PlanLoadCallback extends ResultListener {
    final ReferralMyPatientClickListener listener;

    PlanLoadCallback(ReferralMyPatientClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleBean(BaseBean bean) {
        if(bean != null) {
            PatientPlan planBean = (PatientPlan)bean;
            this.listener.activity.planList.clear();
            this.listener.activity.planList.addAll(planBean.getPlans());

            this.listener.activity.planAdapter.notifyDataSetChanged();
        }
    }
}
