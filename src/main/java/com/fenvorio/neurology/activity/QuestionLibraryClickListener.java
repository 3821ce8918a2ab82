/*
 * Click routing for the questionnaire library screen, telling views apart by identity. Back
 * finishes the screen, the type text opens a type picker for a result, and search opens the
 * library search screen for the same patient.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;

class QuestionLibraryClickListener implements View.OnClickListener {
	final QuestionLibraryActivity activity;

	QuestionLibraryClickListener(QuestionLibraryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.questionTypeText) {
			Intent intent = new Intent(activity, QuestionTypeSelectedActivity.class);
			// The picker's answer returns to the activity with request code 101.
			activity.startActivityForResult(intent, 101);
		} else if (v == activity.searchButton) {
			Intent intent = new Intent(activity, QuestionLibrarySearchActivity.class);
			intent.putExtra("patientId", activity.patientId);
			activity.startActivity(intent);
		}
	}
}
