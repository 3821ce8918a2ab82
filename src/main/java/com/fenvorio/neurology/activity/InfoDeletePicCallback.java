/*
 * Handles the reply to deleting a picture on the info screen. It toasts the reply text and, when
 * success is "true", removes the picture at the position captured when the callback was made and
 * redraws the grid.
 */
package com.fenvorio.neurology.activity;

import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class InfoDeletePicCallback extends ResultListener {

	final ManagePatientCaseHistoryInfoActivity activity;
	private final int position;

	InfoDeletePicCallback(
			ManagePatientCaseHistoryInfoActivity informationActivity,
			int deletePosition) {
		activity = informationActivity;
		position = deletePosition;
	}

	@Override
	public void handleBean(BaseBean result) {
		if (result == null) {
			return;
		}

		activity.showToast(activity, result.getContent(), Toast.LENGTH_SHORT);
		if ("true".equals(result.getSuccess())) {
			activity.picList.remove(position);
			activity.picAdapter.notifyDataSetChanged();
		}
	}
}
