/*
 * Replaces the activity's fileImages with the picture list from a loaded HealthFileDCBean, then
 * refreshes fileAdapter so the file list shows those pictures.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * Callback for DC pic list task.
 */
class DcPicListCallback extends ResultListener {
	final PatientCaseItemActivity activity;
	
	DcPicListCallback(PatientCaseItemActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleBean(BaseBean bean) {
		if (bean == null) {
			return;
		}

		HealthFileDCBean healthFileDC = (HealthFileDCBean) bean;

		// A null or empty picture list leaves the current fileImages untouched, so an empty
		// response never wipes pictures that are already shown.
		if (healthFileDC.getDcPicList() != null
				&& healthFileDC.getDcPicList().size() > 0) {
			activity.fileImages.clear();
			activity.fileImages.addAll(healthFileDC.getDcPicList());
			activity.fileAdapter.notifyDataSetChanged();
		}
	}
}
