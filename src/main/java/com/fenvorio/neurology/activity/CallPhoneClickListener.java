/*
 * Routes clicks on the call screen. The back view closes the activity. The call button swaps in
 * the animated call drawable and starts a CallPatientTask, whose result goes to CallPhoneCallback.
 */
package com.fenvorio.neurology.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.task.CallPatientTask;

/**
 * @Description: 电话列表相关菜单响应
 */
class CallPhoneClickListener implements View.OnClickListener {

	final ManageGoToPhoneActivity activity;

	CallPhoneClickListener(ManageGoToPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.titleBack) { // 返回
			activity.finish();
		} else if (v == activity.gotoPhoneButton) { // 拨打
			activity.gotoPhoneImage
					.setBackgroundResource(R.anim.callphone);
			// The background must be set first so that getBackground returns the animation as an
			// AnimationDrawable; CallPhoneCallback later starts or stops it through
			// loadingAnimation.
			activity.loadingAnimation = (AnimationDrawable) activity.gotoPhoneImage
					.getBackground();
			CallPatientTask task = new CallPatientTask(
					activity, activity.patientId);
			task.setShowProgress(false);
			task.setListener(new CallPhoneCallback(this));
			task.execute();
		}
	}
}
