/*
 * Flips the delete mark of the long-pressed picture in the update screen's grid and redraws the
 * grid, so a second long press hides the mark again.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

class UpdateInfoPicItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final ManagePatientCaseHistoryUpdataInfoActivity activity;

	UpdateInfoPicItemLongClickListener(
			ManagePatientCaseHistoryUpdataInfoActivity updataInfoActivity) {
		activity = updataInfoActivity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		HealthFileDCPicBean picBean = activity.picList.get(position);
		if (picBean.isShowDelete()) {
			picBean.setShowDelete(false);
		} else {
			picBean.setShowDelete(true);
		}
		activity.picAdapter.notifyDataSetChanged();
		// True consumes the long press, so no item click follows.
		return true;
	}
}
