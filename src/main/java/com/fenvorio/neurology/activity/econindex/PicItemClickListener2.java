/*
 * Opens the tapped picture from PatientCaseItemActivity's file list through activity.openGallery.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

/**
 * Listener for picture item click
 */
class PicItemClickListener2 implements AdapterView.OnItemClickListener {
	final PatientCaseItemActivity activity;
	
	PicItemClickListener2(PatientCaseItemActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row 0 has no entry in fileImages; row n maps to index n minus 1, so row 3 opens
		// fileImages.get(2).
		if (position >= 1) {
			position = position - 1;
			HealthFileDCPicBean picBean = activity.fileImages.get(position);
			activity.openGallery(picBean);
		}
	}
}
