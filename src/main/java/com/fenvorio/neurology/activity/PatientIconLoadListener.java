/*
 * Image-loading listener for the patient's avatar that reacts only to failure, drawing the name
 * initial into activity.patientIcon through AvatarPlaceholder. Start, completion and cancel do
 * nothing.
 */
package com.fenvorio.neurology.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.fenvorio.neurology.view.AvatarPlaceholder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * @Description: 患者头像加载失败时显示姓名首字
 */
class PatientIconLoadListener implements ImageLoadingListener {

	final ManageItemPatientActivity activity;

	PatientIconLoadListener(ManageItemPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// The target view and initial come from the activity, not from the view argument, so the
		// fallback always lands on patientIcon.
		AvatarPlaceholder.showInitial(activity, activity.patientIcon, activity.nameInitial);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
}
