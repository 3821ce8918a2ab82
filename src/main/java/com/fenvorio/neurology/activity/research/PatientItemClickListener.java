/*
 * Opens the detail screen for a tapped patient row of ResearchProjectPatientActivity, passing the
 * patient and project context along. It also records which list entry was opened, so a later
 * broadcast can replace that entry in place.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.Patient;

class PatientItemClickListener implements AdapterView.OnItemClickListener {

    final ResearchProjectPatientActivity activity;

    PatientItemClickListener(ResearchProjectPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        // Positions are offset by one: position 3 opens patients.get(2), and position 0 opens
        // nothing.
        if (position >= 1) {
            // PatientItemReceiver later writes the returned patient back at this index, so the
            // index must be set before the screen starts.
            this.activity.pendingIndex = position - 1;
            Patient patient = (Patient) this.activity.patients.get(position - 1);

            Intent intent = new Intent(this.activity, ResearchPatientInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("patient", patient);
            intent.putExtras(bundle);
            intent.putExtra("projectId", this.activity.project.getId());
            intent.putExtra("projectOwnType", this.activity.project.getProjectOwnType());
            intent.putExtra("doctorid", patient.getDoctorId());

            // Request code 101 identifies this launch when its result comes back to the activity.
            this.activity.startActivityForResult(intent, 101);
        }
    }
}
