/*
 * Handles a tap on a picture in the add-info grid. If that picture's delete mark is shown, the tap
 * only hides it; a tap on an unmarked picture opens it in the gallery.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

class AddInfoPicItemClickListener implements AdapterView.OnItemClickListener {

	final ManagePatientCaseHistoryAddInfoActivity activity;

	AddInfoPicItemClickListener(
			ManagePatientCaseHistoryAddInfoActivity addInfoActivity) {
		activity = addInfoActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HealthFileDCPicBean picBean = activity.picList.get(position);
		if (picBean.isShowDelete()) {
			picBean.setShowDelete(false);
			activity.picAdapter.notifyDataSetChanged();
		} else {
			activity.openGallery(picBean);
		}
	}
}
