/*
 * Passes the picture at the tapped position in the page's pictures list to openGallery. Unlike the
 * pull-down lists here, the position is used directly with no header offset.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击图片查看大图
 */
class GalleryItemClickListener implements AdapterView.OnItemClickListener {

	final GroupConsultationOtherAddPatientItem activity;

	GalleryItemClickListener(GroupConsultationOtherAddPatientItem activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openGallery(activity.pictures.get(position));
	}
}
