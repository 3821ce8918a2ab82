/*
 * Receives the PROJECT_PATIENT_ITEM broadcast carrying an edited patient, swaps it into the
 * activity's list and redraws the adapter.
 */
package com.fenvorio.neurology.activity.research;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvorio.neurology.bean.Patient;

class PatientItemReceiver extends BroadcastReceiver {

    final ResearchProjectPatientActivity activity;

    PatientItemReceiver(ResearchProjectPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("PROJECT_PATIENT_ITEM".equals(intent.getAction())) {
            Patient patient = (Patient) intent.getSerializableExtra("patient");
            // pendingIndex is the slot PatientItemClickListener set when the detail screen was
            // opened, so the right entry is replaced only if that click came first.
            this.activity.patients.set(this.activity.pendingIndex, patient);
            this.activity.patientAdapter.notifyDataSetChanged();
        }
    }
}
