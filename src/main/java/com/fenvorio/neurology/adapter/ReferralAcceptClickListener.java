/*
 * Sends an accept answer for one referral when its accept control is clicked. A
 * ReferralResponseTask runs with the diagnosis id and response code 1, without a progress
 * indicator, and reports to ReferralAcceptCallback.
 */
package com.fenvorio.neurology.adapter;

import android.view.View;

import com.fenvorio.neurology.bean.PatientDiagnosis;
import com.fenvorio.neurology.task.ReferralResponseTask;

class ReferralAcceptClickListener implements View.OnClickListener {
    /**
     * Package-visible so the callback can reach the adapter's activity.
     */
    final ReferralPatientAdapter adapter;
    private final PatientDiagnosis diagnosis;

    ReferralAcceptClickListener(ReferralPatientAdapter adapter2, PatientDiagnosis patientDiagnosis) {
        this.adapter = adapter2;
        this.diagnosis = patientDiagnosis;
    }

    @Override
    public void onClick(View v) {
        ReferralResponseTask task = new ReferralResponseTask(this.adapter.activity, this.diagnosis.getId(), 1);
        task.setShowProgress(false);
        task.setListener(new ReferralAcceptCallback(this));
        task.execute();
    }
}
