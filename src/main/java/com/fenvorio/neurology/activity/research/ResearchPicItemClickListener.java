/*
 * Opens the gallery for the picture in the tapped row.
 */
package com.fenvorio.neurology.activity.research;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

class ResearchPicItemClickListener implements AdapterView.OnItemClickListener {

	final ResearchPatientElvItemActivity activity;
	
	
	ResearchPicItemClickListener(ResearchPatientElvItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long itemId) {
		// Row 0 is ignored and later rows shift down by one, so row 1 maps to dcPics index 0.
		if (position >= 1) {
			HealthFileDCPicBean bean = activity.dcPics.get(position - 1);
			
			activity.openGallery(bean);
		}
	}
}
