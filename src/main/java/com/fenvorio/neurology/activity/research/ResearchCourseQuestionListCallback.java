/*
 * Passes a question-list reply to ResearchCourseElvItemActivity.showQuestions and then runs
 * base-class handling.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * Question list callback&handler.
 */
class ResearchCourseQuestionListCallback extends ResultListener {

	final ResearchCourseElvItemActivity activity;

	ResearchCourseQuestionListCallback(
			ResearchCourseElvItemActivity researchCourseElvItemActivity) {
		activity = researchCourseElvItemActivity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// No null check: a null reply is passed straight to showQuestions, and any other bean type
		// fails the cast.
		QuestionListResultBean resultBean = (QuestionListResultBean) bean;
		activity.showQuestions(resultBean);

		super.handleBean(bean);
	}
}
