/*
 * Receives the result of a patient-list request and hands it to
 * ResearchProjectPatientActivity.showPatients for display.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientListBean;
import com.fenvorio.neurology.callback.ResultListener;

class PatientListCallback extends ResultListener {

    final ResearchProjectPatientActivity activity;

    PatientListCallback(ResearchProjectPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean base) {
        // A null result skips display, but the base handler still runs afterwards in both cases.
        if (base != null) {
            PatientListBean patientListBean = (PatientListBean) base;
            this.activity.showPatients(patientListBean);
        }
        super.handleBean(base);
    }
}
