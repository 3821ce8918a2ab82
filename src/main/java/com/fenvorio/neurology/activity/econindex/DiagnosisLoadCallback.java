/*
 * Receives the loaded patient diagnosis for the add-patient screen, stores it on the activity and
 * fills the form from it. A null result skips both steps, and the base handler runs either way.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientDiagnosis;
import com.fenvorio.neurology.callback.ResultListener;

class DiagnosisLoadCallback extends ResultListener {
    final ReferralMyAddPatientItem activity;

    DiagnosisLoadCallback(ReferralMyAddPatientItem activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean) {
        if(bean != null) {
            this.activity.diagnosis = (PatientDiagnosis)bean;
            this.activity.fillForm();
        }
        super.handleBean(bean);
    }
}
