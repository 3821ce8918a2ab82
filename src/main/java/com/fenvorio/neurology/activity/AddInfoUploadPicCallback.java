/*
 * Handles each picture-upload reply on the add-info screen. A non-null reply is appended to
 * picList, and the grid is redrawn and scrolled to it. uploadedCount is raised and shown in
 * uploadedSizeText, and the progress dialog closes once the count reaches totalCount.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCPicUploadBean;
import com.fenvorio.neurology.callback.ResultListener;

class AddInfoUploadPicCallback extends ResultListener {

	final ManagePatientCaseHistoryAddInfoActivity activity;

	AddInfoUploadPicCallback(
			ManagePatientCaseHistoryAddInfoActivity addInfoActivity) {
		activity = addInfoActivity;
	}

	@Override
	public void handleBean(BaseBean result) {
		HealthFileDCPicUploadBean uploadBean = (HealthFileDCPicUploadBean) result;
		if (uploadBean != null) {
			activity.picList.add(uploadBean.getPicBean());
			activity.picAdapter.notifyDataSetChanged();
			// getCount() - 1 is the last position, where the new picture now sits.
			activity.picGrid.setSelection(activity.picAdapter.getCount() - 1);
		}
		// The count rises even for a null result, so failed uploads still move the progress toward
		// totalCount.
		activity.uploadedCount++;
		activity.uploadedSizeText.setText(String
				.valueOf(activity.uploadedCount));
		if (activity.uploadedCount >= activity.totalCount) {
			activity.progressDialog.dismiss();
		}
	}
}
