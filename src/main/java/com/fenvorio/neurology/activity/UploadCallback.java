/*
 * Runs once for each finished image upload. Every call, whether the upload succeeded or failed,
 * counts toward totalCount.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCPicUploadBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 每张图片上传结束：成功的加到附件列表，全部结束后关闭进度框
 */
class UploadCallback extends ResultListener {

	final ManagePatientElvItemActivity activity;

	UploadCallback(ManagePatientElvItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		HealthFileDCPicUploadBean uploadBean = (HealthFileDCPicUploadBean) bean;
		// A null bean adds nothing, but the counter below still advances.
		if (uploadBean != null) {
			// 删除时按 picId，新上传的图片用服务器返回的 id
			uploadBean.getPicBean().setPicId(uploadBean.getPicBean().getId());
			activity.fileBeans.add(uploadBean.getPicBean());
			activity.fileAdapter.notifyDataSetChanged();
			// Scrolls to the last item so that the new attachment is visible.
			activity.fileListView.setSelection(activity.fileAdapter.getCount() - 1);
		}
		activity.uploadedCount++;
		activity.uploadedSizeView.setText(String.valueOf(activity.uploadedCount));
		// For example, with totalCount 3 the dialog closes on the third call; the >= test also
		// covers any later calls.
		if (activity.uploadedCount >= activity.totalCount) {
			activity.progressDialog.dismiss();
		}
	}
}
