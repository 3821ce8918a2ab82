/*
 * Starts the login flow when the "try now" image on the last guide page is clicked.
 */
package com.fenvorio.neurology.fragment;

import android.view.View;

class ExperienceClickListener implements View.OnClickListener {

	final GuidePageFragment fragment;

	ExperienceClickListener(GuidePageFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
		fragment.autoLogin();
	}
}
