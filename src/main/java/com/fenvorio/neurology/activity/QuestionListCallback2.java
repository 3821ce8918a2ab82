/*
 * Casts a loaded reply to QuestionListResultBean and hands it to the activity's showQuestions,
 * then runs the base ResultListener handling; the reply must be that type for the cast to succeed.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class QuestionListCallback2 extends ResultListener {
	final WriterCaseAddHistoryActivity activity;

	QuestionListCallback2(WriterCaseAddHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		QuestionListResultBean result = (QuestionListResultBean) bean;
		activity.showQuestions(result);
		super.handleBean(bean);
	}
}
