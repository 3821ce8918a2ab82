/*
 * Toasts the server message after the photo-delete request and closes the camera screen only when
 * success is "true". A null result does nothing, so the screen stays open.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

/**
 * 退出相机时删除已上传的照片，成功后关闭
 */
class PicDeleteCallback extends ResultListener {

	final EconCameraActivity activity;

	PicDeleteCallback(EconCameraActivity activity) {
		this.activity = activity;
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
