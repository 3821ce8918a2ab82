/*
 * Opens the tapped picture of the info screen's grid in the gallery. This listener does not look
 * at the delete mark, so every tap goes straight to openGallery.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

class InfoPicItemClickListener implements AdapterView.OnItemClickListener {

	final ManagePatientCaseHistoryInfoActivity activity;

	InfoPicItemClickListener(
			ManagePatientCaseHistoryInfoActivity informationActivity) {
		activity = informationActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HealthFileDCPicBean picBean = activity.picList.get(position);
		activity.openGallery(picBean);
	}
}
