/*
 * Handles the reply to deleting a question. It shows the reply's message and, only when success is
 * "true", removes the question at the captured position and refreshes questionAdapter. Then it
 * passes the bean to the base listener.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class ResearchQuestionDeleteCallback extends ResultListener {

	final ResearchQuestionMenuItemListener listener;
	
	
	/**
	 * The questions index that was swiped when the single-item delete was requested.
	 */
	private final int position;


	ResearchQuestionDeleteCallback(ResearchQuestionMenuItemListener listener,
			int position) {
		this.listener = listener;
		this.position = position;
	}


	@Override
	public void handleBean(BaseBean bean) {
		DialogUtils.showToast(listener.activity, bean.getContent());
		if ("true".equals(bean.getSuccess())) {
			listener.activity.questions.remove(position);
			listener.activity.questionAdapter.notifyDataSetChanged();
		}
		super.handleBean(bean);
	}
}
