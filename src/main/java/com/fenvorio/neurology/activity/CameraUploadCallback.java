/*
 * Handles the reply to deleting the pictures when leaving the camera screen. The message is shown,
 * success closes the screen, and a null reply does nothing.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class CameraUploadCallback extends ResultListener {
	final CameraActivity activity;
	CameraUploadCallback(CameraActivity cameraActivity) {
		activity = cameraActivity;
	}
	@Override
	public void handleBean(BaseBean baseBean) {
		if (baseBean != null) {
			DialogUtils.showToast(activity, baseBean.getContent());
			if ("true".equals(baseBean.getSuccess())) {
				activity.finish();
			}
		}
	}
}
