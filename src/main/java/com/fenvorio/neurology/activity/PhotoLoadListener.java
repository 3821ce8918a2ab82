/*
 * An image loading listener for the patient avatar. Only failure does anything: it calls
 * AvatarPlaceholder.showInitial on patientIcon with the url given at construction.
 */
package com.fenvorio.neurology.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.fenvorio.neurology.view.AvatarPlaceholder;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * @Description: 图片加载回调
 */
class PhotoLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    /**
     * The constructor's url, not the imageUri from the callback, is the one passed to the
     * placeholder.
     */
    private final String url;
    final ManageGoToPhoneActivity activity;

    PhotoLoadListener(ManageGoToPhoneActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The started, complete and cancelled callbacks are empty, so this is the only place the
        // listener touches the views.
        AvatarPlaceholder.showInitial(activity,
                activity.patientIcon, url);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
