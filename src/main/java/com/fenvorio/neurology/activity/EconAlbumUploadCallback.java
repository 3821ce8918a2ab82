/*
 * Counts finished uploads for EconAlbumActivity. A result carrying a picture adds it to
 * uploadedPics, while a null or picture-less result is skipped. Either way pendingCount drops by
 * one, and at zero or below the activity returns what was collected.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCPicUploadBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 相册照片上传回调，最后一张结束后返回
 */
class EconAlbumUploadCallback extends ResultListener {

	final EconAlbumActivity activity;

	EconAlbumUploadCallback(EconAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean baseBean) {
		HealthFileDCPicUploadBean uploadBean = (HealthFileDCPicUploadBean) baseBean;
		if (uploadBean != null && uploadBean.getPicBean() != null) {
			activity.uploadedPics.add(uploadBean.getPicBean());
		}
		activity.pendingCount--;
		if (activity.pendingCount <= 0) {
			activity.finishUpload();
		}
	}
}
