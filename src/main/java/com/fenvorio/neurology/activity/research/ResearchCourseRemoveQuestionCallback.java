/*
 * Finishes a delete started from the second item of a two-item question swipe menu. It shows the
 * reply message and, on a "true" reply, removes the row at the stored position and refreshes the
 * adapter.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class ResearchCourseRemoveQuestionCallback extends ResultListener {

	final ResearchCourseSwipeItemClickListener parent;

	/**
	 * Index into questionList captured when the menu item was clicked.
	 */
	private final int position;

	ResearchCourseRemoveQuestionCallback(
			ResearchCourseSwipeItemClickListener researchCourseSwipeItemClickListener,
			int position) {
		parent = researchCourseSwipeItemClickListener;
		this.position = position;
	}

	@Override
	public void handleBean(BaseBean bean) {
		DialogUtils.showToast(parent.activity, bean.getContent());
		if ("true".equals(bean.getSuccess())) {
			// Removal is by index, so it relies on questionList still having the same order as
			// when the swipe happened.
			parent.activity.questionList.remove(position);
			parent.activity.questionAdapter.notifyDataSetChanged();
		}

		super.handleBean(bean);
	}
}
