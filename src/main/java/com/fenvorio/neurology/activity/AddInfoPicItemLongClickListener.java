/*
 * Toggles the delete mark of the long-pressed picture in the add-info grid and redraws the grid so
 * the mark appears or disappears.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

class AddInfoPicItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final ManagePatientCaseHistoryAddInfoActivity activity;

	AddInfoPicItemLongClickListener(
			ManagePatientCaseHistoryAddInfoActivity addInfoActivity) {
		activity = addInfoActivity;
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
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
