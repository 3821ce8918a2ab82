package com.fenvorio.neurology.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.fenvorio.neurology.view.AvatarPlaceholder;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * @Description: 图片加载回调
 */
class PhotoLoadListener implements com.nostra13.universalimageloader.core.d.a {

    private final String url;
    final ManageGoToPhoneActivity activity;

    PhotoLoadListener(ManageGoToPhoneActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void a(String imageUri, View view) {

    }

    /**
     * On a load failure, shows the placeholder for the stored URL rather than for imageUri.
     */
    @Override
    public void a(String imageUri, View view, FailReason failReason) {
        AvatarPlaceholder.show(activity,
                activity.patientIcon, url);
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void b(String imageUri, View view) {

    }
}
