/*
 * Passes a loaded question list to the activity's showQuestions and then hands the bean to the
 * base listener.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class ResearchQuestionListCallback extends ResultListener {

	final ResearchPatientElvItemActivity activity;
	
	
	ResearchQuestionListCallback(ResearchPatientElvItemActivity activity) {
		this.activity = activity;
	}


	@Override
	public void handleBean(BaseBean bean) {
		QuestionListResultBean listBean = (QuestionListResultBean) bean;
		activity.showQuestions(listBean);
		super.handleBean(bean);
	}
}
