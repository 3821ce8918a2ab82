/*
 * Handles one finished picture upload. It adds the uploaded picture to fileImages, scrolls to it,
 * and counts finished uploads so the progress dialog closes after the last one.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCPicUploadBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * Callback for pic upload task.
 */
class PicUploadCallback2 extends ResultListener {
	final PatientCaseItemActivity activity;
	
	PicUploadCallback2(PatientCaseItemActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleBean(BaseBean bean) {
		HealthFileDCPicUploadBean picBean = (HealthFileDCPicUploadBean) bean;
		
		if(picBean != null) {
			// picId is copied from id so that the delete path, which reads getPicId, also works
			// for freshly uploaded pictures.
			picBean.getPicBean().setPicId(picBean.getPicBean().getId());
			activity.fileImages.add(picBean.getPicBean());
			activity.fileAdapter.notifyDataSetChanged();
			
			activity.fileListView.setSelection(activity.fileAdapter.getCount() - 1);
		}
		
		// The counter advances even on a null result, so with totalPics 3 the dialog closes on the
		// third reply whether or not each upload produced a picture.
		activity.uploadedCount++;
		activity.uploadedText.setText(String.valueOf(activity.uploadedCount));
		
		if (activity.uploadedCount >= activity.totalPics) {
			activity.uploadDialog.dismiss();
		}
	}
}
