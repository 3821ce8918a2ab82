package com.fenvorio.neurology.activity;

import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * Removes the picture that was at the given position when the delete was sent.
 */
class AddInfoDeletePicCallback extends ResultListener {

	final ManagePatientCaseHistoryAddInfoActivity activity;
	private final Object picture;

	AddInfoDeletePicCallback(
			ManagePatientCaseHistoryAddInfoActivity addInfoActivity,
			int deletePosition) {
		activity = addInfoActivity;
		picture = addInfoActivity.picList.get(deletePosition);
	}

	@Override
	public void handleBean(BaseBean result) {
		if (result == null) {
			return;
		}

		activity.showToast(activity, result.getContent(),
				Toast.LENGTH_SHORT);
		if ("true".equals(result.getSuccess())) {
			// picList may change before the reply arrives, so remove the captured
			// picture rather than the index.
			activity.picList.remove(picture);
			activity.picAdapter.notifyDataSetChanged();
		}
	}
}
