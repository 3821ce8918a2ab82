/*
 * Processes a picture-upload reply on the info screen. A non-null reply appends its picture to
 * picList and the grid is redrawn and scrolled to it. Every reply, null included, raises
 * uploadedCount and shows it.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCPicUploadBean;
import com.fenvorio.neurology.callback.ResultListener;

class InfoUploadPicCallback extends ResultListener {

	final ManagePatientCaseHistoryInfoActivity activity;

	InfoUploadPicCallback(ManagePatientCaseHistoryInfoActivity informationActivity) {
		activity = informationActivity;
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
		// With totalCount 3, the third reply brings uploadedCount to 3 and dismisses the progress
		// dialog.
		if (activity.uploadedCount >= activity.totalCount) {
			activity.progressDialog.dismiss();
		}
	}
}
