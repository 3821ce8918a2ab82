/*
 * Handles a long press on a patient row by copying that patient's id, authorization flag and
 * cellphone into fields of ResearchProjectPatientActivity, then showing its alert dialog if one
 * has been built.
 */
package com.fenvorio.neurology.activity.research;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.Patient;

class PatientItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ResearchProjectPatientActivity activity;

    PatientItemLongClickListener(ResearchProjectPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent,
                                   View view, int position, long id) {
        // The raw position is stored before the check, so even a long press on position 0
        // overwrites pendingCount.
        this.activity.pendingCount = position;
        if (position > 0) {
            Patient patient = (Patient) this.activity.patients.get(position - 1);
            this.activity.extraText = patient.getId();
            this.activity.hasPendingLoad = patient.isAuthorizePatiengFlag();
            this.activity.extraNote = patient.getCellphone();
            if (this.activity.alertDialog != null) {
                this.activity.alertDialog.show();
            }
        }
        // Returning true consumes the long press in every case, so no ordinary item click follows
        // it.
        return true;
    }
}
