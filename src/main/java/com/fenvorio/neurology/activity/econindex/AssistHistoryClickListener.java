/*
 * Click handler for the assist history screen that finishes the activity when its back button is
 * tapped and ignores every other view.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;

class AssistHistoryClickListener implements View.OnClickListener {

	final AssisthistoryActivity activity;

	AssistHistoryClickListener(AssisthistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		}
	}

}
