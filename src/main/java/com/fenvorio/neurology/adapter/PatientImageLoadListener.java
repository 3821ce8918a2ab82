/*
 * Acts as the image-load callback for one patient row, and only a failed load does anything. On
 * failure it hides the avatar image and shows the stored initial text in its place. Start,
 * completion and cancellation are ignored, which leaves the image view as the loader set it.
 */
package com.fenvorio.neurology.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;

class PatientImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final PatientAdapter2 adapter;
	private final ImageView avatar;
	private final TextView initialView;
	/**
	 * The one-character text the adapter computed for this patient, shown when the picture cannot
	 * be loaded.
	 */
	private final String initial;
	
	
	PatientImageLoadListener(PatientAdapter2 adapter,
			ImageView avatar, TextView initialView, String initial) {
		super();
		this.adapter = adapter;
		this.avatar = avatar;
		this.initialView = initialView;
		this.initial = initial;
	}
	
	@Override
	public void onLoadingStarted(String arg0, View arg1) {
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		this.avatar.setVisibility(View.GONE);
		this.initialView.setVisibility(View.VISIBLE);
		this.initialView.setText(this.initial);
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {
	}

}
