/*
 * Appends the uploaded picture from the reply to the apply page's picList. It then redraws the
 * image grid and recomputes the grid's height with ListViewUtils so the grid fits every row.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCPicUploadBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.ListViewUtils;

/**
 * 照片上传结果：加到照片列表（添加图标在第一位）
 */
class ImageUploadCallback extends ResultListener {

	final OpenClassApplyActivity activity;

	ImageUploadCallback(OpenClassApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		HealthFileDCPicUploadBean uploadBean = (HealthFileDCPicUploadBean) bean;
		if (uploadBean != null) {
			// New pictures go after every existing entry, the add icon included. submitApply later
			// skips the icon when it joins the ids.
			activity.picList.add(uploadBean.getPicBean());
			activity.imageAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(activity.imageGrid);
		}
	}
}
