/*
 * Handles each gallery upload result for the referral-add screen and counts the returns against
 * totalPicCount.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.bean.HealthFileDCPicUploadBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.ListViewUtils;

/**
 * 相册图片上传结果：图片插到添加图标之前，全部返回后关闭进度框
 */
class PicUploadCallback3 extends ResultListener {

	final ReferralAddActivity activity;

	PicUploadCallback3(ReferralAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		HealthFileDCPicUploadBean uploadBean = (HealthFileDCPicUploadBean) bean;
		if (uploadBean != null) {
			HealthFileDCPicBean picBean = uploadBean.getPicBean();
			picBean.setPicId(picBean.getId());
			// Inserting at size minus one keeps the add tile last. With only the add tile present
			// (size 1), the picture goes to index 0.
			activity.picList.add(activity.picList.size() - 1, picBean);
			activity.picAdapter.notifyDataSetChanged();
			// Scrolls to the last grid cell, then recomputes the grid height for the added row.
			activity.picGrid.setSelection(activity.picAdapter.getCount() - 1);
			ListViewUtils.setListViewHeight(activity.picGrid);
		}
		// The counter also advances for a null result, so the dialog closes once as many results
		// as totalPicCount have arrived.
		activity.uploadedPicCount++;
		activity.uploadedSizeText.setText(String.valueOf(activity.uploadedPicCount));
		if (activity.uploadedPicCount >= activity.totalPicCount) {
			activity.uploadDialog.dismiss();
		}
	}
}
