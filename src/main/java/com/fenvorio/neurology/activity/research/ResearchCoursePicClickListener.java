/*
 * Opens the gallery for a tapped picture row in ResearchCourseElvItemActivity. List position 0 is
 * skipped and other positions are shifted by one to index fileImageList.
 */
package com.fenvorio.neurology.activity.research;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

/**
 * Pic item click listener.
 */
class ResearchCoursePicClickListener implements AdapterView.OnItemClickListener {

	final ResearchCourseElvItemActivity activity;

	ResearchCoursePicClickListener(
			ResearchCourseElvItemActivity researchCourseElvItemActivity) {
		activity = researchCourseElvItemActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 does nothing; position 3, for example, opens fileImageList index 2.
		if (position >= 1) {
			HealthFileDCPicBean bean = activity.fileImageList.get(position - 1);
			activity.openGallery(bean);
		}
	}
}
