/*
 * Result listener for camera uploads. It collects each uploaded picture bean on EconCameraActivity
 * and shows the server message when an upload is not accepted.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCPicUploadBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

/**
 * 拍照上传成功后，把图片记下，点“完成”时交回调用方
 */
class CameraPicUploadCallback extends ResultListener {

	final EconCameraActivity activity;

	CameraPicUploadCallback(EconCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean baseBean) {
		HealthFileDCPicUploadBean uploadBean = (HealthFileDCPicUploadBean) baseBean;
		if (uploadBean != null) {
			// success is compared as the string "true". A successful response without a picture
			// bean also falls through to the message toast.
			if ("true".equals(uploadBean.getSuccess()) && uploadBean.getPicBean() != null) {
				// pictures accumulates across shots, so several photos can be taken before the
				// screen hands them back.
				activity.pictures.add(uploadBean.getPicBean());
			} else {
				DialogUtils.showToast(activity, uploadBean.getContent());
			}
		}
	}
}
