/*
 * Casts a loaded reply to QuestionListResultBean, hands it to showQuestionList, then runs the base
 * ResultListener handling; a reply of any other type fails the cast.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class ZYQuestionListCallback extends ResultListener {
	final WriterCaseAddZYHistoryActivity activity;

	ZYQuestionListCallback(WriterCaseAddZYHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		QuestionListResultBean result = (QuestionListResultBean) bean;
		activity.showQuestionList(result);
		super.handleBean(bean);
	}
}
