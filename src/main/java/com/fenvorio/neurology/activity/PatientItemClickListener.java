/*
 * Toggles the selected flag of a tapped patient on QuestionSendActivity and redraws the list.
 * QuestionSendClickListener later sends to every patient left selected.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.Patient;

class PatientItemClickListener implements AdapterView.OnItemClickListener {
    
    private final QuestionSendActivity activity;
    
    PatientItemClickListener(final QuestionSendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored and the other positions shift down by one to match a leading row.
        // For example, tapping position 3 toggles patients.get(2).
        if (position >= 1) {
            int index = position - 1;
            Patient patient = (Patient) activity.patients.get(index);
            if (patient.isSelected()) {
                patient.setSelected(false);
            }
            else {
                patient.setSelected(true);
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}
