/*
 * Handles the reply to sending a question. It shows the reply's message and, only when success is
 * "true", marks the held QuestionBean visible and refreshes questionAdapter so its row redraws.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class ResearchQuestionVisibleCallback extends ResultListener {

	final ResearchQuestionMenuItemListener listener;
	
	
	/**
	 * The bean object itself is held rather than its index, so the update reaches that object
	 * wherever it sits in the list.
	 */
	private final QuestionBean question;


	ResearchQuestionVisibleCallback(ResearchQuestionMenuItemListener listener,
			QuestionBean bean) {
		this.listener = listener;
		this.question = bean;
	}


	@Override
	public void handleBean(BaseBean bean) {
		DialogUtils.showToast(listener.activity, bean.getContent());
		if ("true".equals(bean.getSuccess())) {
			question.setVisibleAble(true);
			listener.activity.questionAdapter.notifyDataSetChanged();
		}
		super.handleBean(bean);
	}
}
