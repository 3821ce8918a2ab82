/*
 * Starts cropping after the photo-read task reports back, using the image Uri remembered when this
 * listener was built.
 */
package com.fenvorio.neurology.activity;

import android.net.Uri;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 相册图片读取完成后进入裁剪
 */
class MobileSecurityCropListener extends ResultListener {

	final SetMobileSecurityActivity activity;
	private final Uri uri;

	MobileSecurityCropListener(SetMobileSecurityActivity activity, Uri uri) {
		this.activity = activity;
		this.uri = uri;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// The bean is never looked at, so cropping starts whatever the task returned, even null.
		activity.startCrop(uri);
	}
}
