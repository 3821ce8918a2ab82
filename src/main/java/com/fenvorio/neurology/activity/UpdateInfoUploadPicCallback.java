/*
 * Processes a picture-upload reply on the update screen. A non-null reply appends its picture and
 * scrolls the grid to the end. Every reply, null included, raises uploadedCount and shows it.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCPicUploadBean;
import com.fenvorio.neurology.callback.ResultListener;

class UpdateInfoUploadPicCallback extends ResultListener {

	final ManagePatientCaseHistoryUpdataInfoActivity activity;

	UpdateInfoUploadPicCallback(
			ManagePatientCaseHistoryUpdataInfoActivity updataInfoActivity) {
		activity = updataInfoActivity;
	}

	@Override
	public void handleBean(BaseBean result) {
		HealthFileDCPicUploadBean uploadBean = (HealthFileDCPicUploadBean) result;
		if (uploadBean != null) {
			activity.picList.add(uploadBean.getPicBean());
			activity.picAdapter.notifyDataSetChanged();
			activity.picGrid.setSelection(activity.picAdapter.getCount() - 1);
		}
		activity.uploadedCount++;
		activity.uploadedSizeText.setText(String
				.valueOf(activity.uploadedCount));
		// The goal here is totalPicCount; at 4 of 4 replies the upload dialog is dismissed.
		if (activity.uploadedCount >= activity.totalPicCount) {
			activity.uploadDialog.dismiss();
		}
	}
}
