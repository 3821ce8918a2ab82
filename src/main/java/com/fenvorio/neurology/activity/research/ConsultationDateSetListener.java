/*
 * Falls back to a text avatar when the patient's picture fails to load. On failure it hides the
 * image view, shows the text view and fills it with the initial given at construction. The start,
 * complete and cancelled callbacks are empty, so a cancelled load leaves both views as they were.
 */
package com.fenvorio.neurology.activity.research;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 患者头像加载失败时改为显示姓名首字
 */
class ConsultationDateSetListener implements ImageLoadingListener {

	final ResearchPatientInfoActivity activity;
	private final String initial;

	ConsultationDateSetListener(ResearchPatientInfoActivity activity, String initial) {
		this.activity = activity;
		this.initial = initial;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.iconImage.setVisibility(View.GONE);
		activity.iconText.setVisibility(View.VISIBLE);
		activity.iconText.setText(initial);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
