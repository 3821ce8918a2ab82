/*
 * Handles the reply for one uploaded picture in a batch. It appends the picture to dcPics, scrolls
 * the file list to the end and counts the reply toward totalCount.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCPicUploadBean;
import com.fenvorio.neurology.callback.ResultListener;

class ResearchPicUploadCallback extends ResultListener {

	final ResearchPatientElvItemActivity activity;
	
	
	ResearchPicUploadCallback(ResearchPatientElvItemActivity activity) {
		this.activity = activity;
	}


	@Override
	public void handleBean(BaseBean bean) {
		HealthFileDCPicUploadBean uploadBean = (HealthFileDCPicUploadBean) bean;
		if (uploadBean != null) {
			// Copies id into picId, the field the delete menu sends to the server.
			uploadBean.getPicBean().setPicId(uploadBean.getPicBean().getId());
			activity.dcPics.add(uploadBean.getPicBean());
			activity.fileAdapter.notifyDataSetChanged();
			activity.fileList.setSelection(activity.fileAdapter.getCount()-1);
		}
		// The count rises even when the reply is null, so the dialog still closes once
		// uploadedCount reaches totalCount; with totalCount 3, the third reply dismisses it.
		activity.uploadedCount++;
		activity.uploadedSizeText.setText(String.valueOf(activity.uploadedCount));
		if (activity.uploadedCount >= activity.totalCount) {
			activity.uploadDialog.dismiss();
		}
		
	}
}
