/*
 * Handles clicks on ManagePatientElvItemProjectActivity's back view and add button. Back finishes
 * the activity. Add opens ProjectPlanQuestionActivity with the patient, project-main and project
 * ids plus the have flag. Views are matched by identity, so any other view is ignored.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;

class ManagePatientElvItemProjectClickListener implements View.OnClickListener {
    private final ManagePatientElvItemProjectActivity activity;

    ManagePatientElvItemProjectClickListener(ManagePatientElvItemProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        if (paramView == this.activity.backView) {
            this.activity.finish();
        } else if (paramView == this.activity.addButton) {
            Intent localIntent = new Intent(this.activity, ProjectPlanQuestionActivity.class);
            localIntent.putExtra("PatientId", this.activity.patientId);
            localIntent.putExtra("ProjectMainId", this.activity.projectMainId);
            localIntent.putExtra("projectId", this.activity.projectId);
            localIntent.putExtra("have", this.activity.have);
            // Request code 100 keeps this launch apart from the question-list launch, which uses
            // 99.
            this.activity.startActivityForResult(localIntent, 100);
        }
    }
}
