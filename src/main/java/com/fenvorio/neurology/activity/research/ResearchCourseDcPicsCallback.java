/*
 * Loads the diagnosis picture list of ResearchCourseElvItemActivity from a HealthFileDCBean and
 * refreshes the picture adapter. A null bean, or a null or empty picture list, leaves the current
 * pictures in place.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.callback.ResultListener;

class ResearchCourseDcPicsCallback extends ResultListener {

	final ResearchCourseElvItemActivity activity;

	ResearchCourseDcPicsCallback(ResearchCourseElvItemActivity researchCourseElvItemActivity) {
		activity = researchCourseElvItemActivity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			HealthFileDCBean dcBean = (HealthFileDCBean) bean;
			// An empty reply does not clear the list, so pictures already shown stay visible.
			if (dcBean.getDcPicList() != null && dcBean.getDcPicList().size() > 0) {
				// The contents are replaced inside the existing list object rather than by
				// assigning a new list to the field.
				activity.fileImageList.clear();
				activity.fileImageList.addAll(dcBean.getDcPicList());
				activity.fileAdapter.notifyDataSetChanged();
			}
		}
	}
}
