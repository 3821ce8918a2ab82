/*
 * Read-only tapping: no add-tile or delete-mode checks are made, and every tapped position is
 * passed to openGallery.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;
import android.widget.AdapterView;

/**
 * 只读时点击图片查看大图
 */
class PicItemViewListener implements AdapterView.OnItemClickListener {

	final GroupConsultationMyAddPatientItem activity;

	PicItemViewListener(GroupConsultationMyAddPatientItem activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openGallery(activity.picList.get(position));
	}
}
