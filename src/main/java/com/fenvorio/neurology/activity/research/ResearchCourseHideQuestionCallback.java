/*
 * Finishes a question push started from the swipe menu. It shows the reply message and, when the
 * server reports "true", sets the captured question's visible flag and refreshes the adapter so
 * the row redraws.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class ResearchCourseHideQuestionCallback extends ResultListener {

	final ResearchCourseSwipeItemClickListener parent;

	/**
	 * The question the push was made for; this field shares its name with the handleBean
	 * parameter.
	 */
	private final QuestionBean bean;

	ResearchCourseHideQuestionCallback(
			ResearchCourseSwipeItemClickListener researchCourseSwipeItemClickListener,
			QuestionBean bean) {
		parent = researchCourseSwipeItemClickListener;
		this.bean = bean;
	}

	@Override
	public void handleBean(BaseBean bean) {
		DialogUtils.showToast(parent.activity, bean.getContent());
		if ("true".equals(bean.getSuccess())) {
			// this.bean is the captured QuestionBean, not the server reply; the change is made in
			// memory and shows after notifyDataSetChanged.
			this.bean.setVisibleAble(true);
			parent.activity.questionAdapter.notifyDataSetChanged();
		}

		super.handleBean(bean);
	}
}
