package com.fenvorio.neurology.activity;

import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * Removes the picture at the position captured when the delete was sent.
 */
class AddInfoDeletePicCallback extends ResultListener {

	final ManagePatientCaseHistoryAddInfoActivity activity;
	private final int position;

	AddInfoDeletePicCallback(
			ManagePatientCaseHistoryAddInfoActivity addInfoActivity,
			int deletePosition) {
		activity = addInfoActivity;
		position = deletePosition;
	}

	@Override
	public void handleBean(BaseBean result) {
		if (result == null) {
			return;
		}

		activity.showToast(activity, result.getContent(),
				Toast.LENGTH_SHORT);
		if ("true".equals(result.getSuccess())) {
			// If picList changes before the reply arrives, this index can point to another
			// picture.
			activity.picList.remove(position);
			activity.picAdapter.notifyDataSetChanged();
		}
	}
}
