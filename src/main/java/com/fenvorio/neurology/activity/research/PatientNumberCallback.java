/*
 * Fills the plan list of ResearchProjectSearchPatientActivity from a PatientNumber result, or
 * writes a no-queue message into queueText when the result holds no plans.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientNumber;
import com.fenvorio.neurology.callback.ResultListener;

class PatientNumberCallback extends ResultListener {

    final ResearchProjectSearchPatientActivity activity;

    PatientNumberCallback(ResearchProjectSearchPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean base) {
        PatientNumber patientNumber = (PatientNumber) base;
        // A null or empty plan list both take the message branch; otherwise the plans are appended
        // to the existing planList and the adapter redraws.
        if (patientNumber.getProjectPlanMainList() != null
                && patientNumber.getProjectPlanMainList().size() > 0) {
            this.activity.planList.addAll(patientNumber.getProjectPlanMainList());
            this.activity.planAdapter.notifyDataSetChanged();
        } else {
            this.activity.queueText.setText("该项目下暂无队列");
        }
    }
}
