/*
 * Replaces dcPics with the picture list from a loaded HealthFileDCBean and refreshes the file
 * adapter.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.callback.ResultListener;

class ResearchPicListCallback extends ResultListener {

	final ResearchPatientElvItemActivity activity;
	
	
	ResearchPicListCallback(ResearchPatientElvItemActivity activity) {
		this.activity = activity;
	}


	@Override
	public void handleBean(BaseBean bean) {
		HealthFileDCBean fileBean = null;
		if (bean != null) {
			fileBean = (HealthFileDCBean) bean;
			// Only a non-empty list replaces the old one; a null or empty list leaves the current
			// pictures shown.
			if (fileBean.getDcPicList() != null && fileBean.getDcPicList().size() > 0) {
				activity.dcPics.clear();
				activity.dcPics.addAll(fileBean.getDcPicList());
				activity.fileAdapter.notifyDataSetChanged();
			}
		}
		
	}
}
