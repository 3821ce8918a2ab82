/*
 * Sends a reject answer for one referral when its reject control is clicked. A
 * ReferralResponseTask runs with the diagnosis id and response code 0, with no progress indicator.
 * It reports to a ReferralRejectCallback built from this listener and the row position.
 */
package com.fenvorio.neurology.adapter;

import android.view.View;

import com.fenvorio.neurology.bean.PatientDiagnosis;
import com.fenvorio.neurology.task.ReferralResponseTask;

class ReferralRejectClickListener implements View.OnClickListener {
    final ReferralPatientAdapter adapter;
    private final PatientDiagnosis diagnosis;
    private final int position;

    ReferralRejectClickListener(ReferralPatientAdapter adapter2, PatientDiagnosis patientDiagnosis, int i) {
        this.adapter = adapter2;
        this.diagnosis = patientDiagnosis;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        ReferralResponseTask task = new ReferralResponseTask(this.adapter.activity, this.diagnosis.getId(), 0);
        task.setShowProgress(false);
        task.setListener(new ReferralRejectCallback(this, this.position));
        task.execute();
    }
}
