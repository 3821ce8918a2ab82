/*
 * Closes ResearchDoctorListActivity when its back button is clicked.
 */
package com.fenvorio.neurology.activity.research;

import android.view.View;

/**
 * Back button click listener.
 */
class ResearchDoctorListBackListener implements View.OnClickListener {

	final ResearchDoctorListActivity activity;

	ResearchDoctorListBackListener(
			ResearchDoctorListActivity researchDoctorListActivity) {
		activity = researchDoctorListActivity;
	}

	@Override
	public void onClick(View v) {
		// The reference check means this listener does nothing when attached to any other view.
		if (v == activity.backButton) {
			activity.finish();
		}
	}
}
