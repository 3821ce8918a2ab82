/*
 * Reacts only to the back button of the referral doctor list page and closes it; clicks on any
 * other view do nothing.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;

/**
 * 转诊医生列表页的返回按钮
 */
class DoctorListClickListener implements View.OnClickListener {

	final ReferralDoctorListActivity activity;

	DoctorListClickListener(ReferralDoctorListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		}
	}
}
