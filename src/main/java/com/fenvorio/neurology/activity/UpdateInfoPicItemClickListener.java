/*
 * Handles a tap in the update screen's picture grid. If the picture shows its delete mark, the tap
 * only hides the mark and redraws; otherwise it opens the picture in the gallery.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

class UpdateInfoPicItemClickListener implements AdapterView.OnItemClickListener {

	final ManagePatientCaseHistoryUpdataInfoActivity activity;

	UpdateInfoPicItemClickListener(
			ManagePatientCaseHistoryUpdataInfoActivity updataInfoActivity) {
		activity = updataInfoActivity;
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
