/*
 * Receives a questionnaire list page for QuestionExtendActivity, passes it to showQuestions and
 * then calls stopRefresh.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class QuestionExtendListCallback extends ResultListener {
	final QuestionExtendActivity activity;

	QuestionExtendListCallback(QuestionExtendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// The bean must be a QuestionListResultBean, or the cast throws.
		QuestionListResultBean listBean = (QuestionListResultBean) bean;
		activity.showQuestions(listBean);
		activity.stopRefresh();
	}
}
