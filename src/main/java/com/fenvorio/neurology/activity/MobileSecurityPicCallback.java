/*
 * Applies the result of uploading a new avatar. It always shows the server's message, and on
 * success it stores the returned id as the doctor's picture URL and shows the uploaded bitmap.
 */
package com.fenvorio.neurology.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class MobileSecurityPicCallback extends ResultListener {
	/**
	 * The bitmap is kept from when the upload started, so the avatar view changes only after the
	 * server accepts it.
	 */
	private final Bitmap bitmap;
	final SetMobileSecurityActivity activity;
	
	MobileSecurityPicCallback(SetMobileSecurityActivity paramActivity, Bitmap paramBitmap)
	{
		this.activity=paramActivity;
		this.bitmap=paramBitmap;
	}
	
	@Override
	public void handleBean(BaseBean paramBean) {
		activity.showToast(activity, paramBean.getContent(), Toast.LENGTH_SHORT);
		if ("true".equals(paramBean.getSuccess())) {
			EconApplication.getInstance().getDoctor()
					.setPicUrl(paramBean.getId());
			activity.avatarView.setImageBitmap(bitmap);
		}
		super.handleBean(paramBean);
	}
}
