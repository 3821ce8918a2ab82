/*
 * Finishes a picture delete started from the picture swipe menu. It shows the reply message and,
 * on a "true" reply, removes the picture at the stored index and refreshes fileAdapter.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class ResearchCoursePicDeleteCallback extends ResultListener {

	final ResearchCoursePicSwipeListener parent;

	/**
	 * Index into fileImageList captured at swipe time.
	 */
	private final int position;

	ResearchCoursePicDeleteCallback(
			ResearchCoursePicSwipeListener researchCoursePicSwipeListener,
			int position) {
		parent = researchCoursePicSwipeListener;
		this.position = position;
	}

	@Override
	public void handleBean(BaseBean bean) {
		DialogUtils.showToast(parent.activity, bean.getContent());
		if ("true".equals(bean.getSuccess())) {
			// Index-based removal from the same list that ResearchCoursePicSwipeListener read the
			// picture id from.
			parent.activity.fileImageList.remove(position);
			parent.activity.fileAdapter.notifyDataSetChanged();
		}

		super.handleBean(bean);
	}
}
