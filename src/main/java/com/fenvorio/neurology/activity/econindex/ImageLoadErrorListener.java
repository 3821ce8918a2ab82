/*
 * Handles a failed image load from Universal Image Loader on the patient detail screen. It hides
 * the icon image and shows the icon text label in its place, filled with the text given at
 * construction. The started, completed and cancelled events do nothing.
 */
package com.fenvorio.neurology.activity.econindex;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

class ImageLoadErrorListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ReferralMyPatientItem activity;
    /**
     * Text shown in place of the image when loading fails.
     */
    private final String errorText;

    ImageLoadErrorListener(ReferralMyPatientItem activity, String errorText) {
        this.activity = activity;
        this.errorText = errorText;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.activity.iconImage.setVisibility(View.GONE);
        this.activity.iconText.setVisibility(View.VISIBLE);
        this.activity.iconText.setText(this.errorText);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
