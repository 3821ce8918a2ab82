/*
 * Image-load listener for ServiceImageAdapter avatars that replaces a failed avatar with a text
 * label.
 */
package com.fenvorio.neurology.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Shows the text fallback when the patient image fails to load.
 */
class PatientImageListener2 implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{

	private final TextView fallbackText;
	private final ImageView imageView;

	private final String text;
	final ServiceImageAdapter adapter;

	/**
	 * The views are captured per bind, so a failure acts on the views the row had when loading
	 * began.
	 */
	PatientImageListener2(ServiceImageAdapter serviceAdapter, ImageView imageView, TextView textView, String text)
	{
		super();
		adapter = serviceAdapter;
		this.imageView = imageView;
		fallbackText = textView;
		this.text = text;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view)
	{

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
		// Only failure changes the views; on start, success or cancel they keep what getView set.
		// After a failure the avatar is hidden and the first-character label is shown instead.
		ImageView imageView = this.imageView;
		imageView.setVisibility(View.GONE);
		fallbackText.setVisibility(View.VISIBLE);
		fallbackText.setText(text);

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
	{

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view)
	{

	}

}
