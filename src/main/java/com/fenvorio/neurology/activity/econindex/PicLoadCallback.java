/*
 * Image loading listener for the patient avatar on the own-project-patient consultation screen;
 * only a failed load changes anything.
 */
package com.fenvorio.neurology.activity.econindex;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 患者头像加载失败时改为显示姓名的第一个字
 */
class PicLoadCallback implements ImageLoadingListener {

	final GroupConsultationMyPatientItem activity;
	private final String errorText;

	PicLoadCallback(GroupConsultationMyPatientItem activity, String errorText) {
		this.activity = activity;
		this.errorText = errorText;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// On failure iconView is hidden and iconTextView shows errorText, the text the caller
		// supplied at construction. Start, completion and cancellation leave both views as they
		// were.
		activity.iconView.setVisibility(View.GONE);
		activity.iconTextView.setVisibility(View.VISIBLE);
		activity.iconTextView.setText(errorText);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
