/*
 * Finishes the doctor list activity when its title back view is clicked; any other view is
 * ignored.
 */
package com.fenvorio.neurology.activity;

import android.view.View;

/**
 * @Description: 有效医生相关
 */
class ManageHaveInDoctorClickListener implements View.OnClickListener {

	final ManageHaveInDoctorActivity activity;

	ManageHaveInDoctorClickListener(ManageHaveInDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.titleBack) { // 返回
			activity.finish();
		}
	}
}
