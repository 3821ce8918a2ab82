/*
 * Passes the loaded QuestionListResultBean, which may be null, to activity.onQuestionsLoaded and
 * then hands it to the base listener.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * Callback for the question list task.
 */
class QuestionListCallback extends ResultListener {
	final PatientCaseItemActivity activity;
	
	QuestionListCallback(PatientCaseItemActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleBean(BaseBean bean) {
		// The cast happens before the call, so a bean of another type throws ClassCastException
		// here.
		QuestionListResultBean questionResult = (QuestionListResultBean) bean;
		activity.onQuestionsLoaded(questionResult);
		super.handleBean(bean);
	}
}
