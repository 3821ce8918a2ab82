/*
 * Handles the title bar on the class-project screen: back finishes, and the add icon opens the
 * add-project screen for this patient under request code 100.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;

class ClassProjectClickListener implements View.OnClickListener {

	final ManagePatientClassProject project;

	ClassProjectClickListener(ManagePatientClassProject classProject) {
		project = classProject;
	}

	@Override
	public void onClick(View v) {
		if (v == project.titleBackIcon) {
			project.finish();
		} else if (v == project.addProjectIcon) {
			Intent intent = new Intent(project,
					ManagePatientClassProjectAddActivity.class);
			intent.putExtra("patientid", project.patient.getPatientId());
			project.startActivityForResult(intent, 100);
		}
	}
}
