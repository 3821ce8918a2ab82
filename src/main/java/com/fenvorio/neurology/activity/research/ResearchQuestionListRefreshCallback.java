/*
 * Passes a refreshed question list to the activity's showQuestions, the same path the initial list
 * callback takes, and then hands the bean to the base listener.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class ResearchQuestionListRefreshCallback extends ResultListener {

	final ResearchPatientElvItemActivity activity;
	
	
	ResearchQuestionListRefreshCallback(ResearchPatientElvItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		QuestionListResultBean listBean = (QuestionListResultBean) bean;
		activity.showQuestions(listBean);
		super.handleBean(bean);
	}
}
