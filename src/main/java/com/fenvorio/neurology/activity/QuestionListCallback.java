/*
 * Shows the questionnaire list returned for the plan screen. If the list is still empty
 * afterwards, the add button turns grey, becomes unclickable and takes the out button's height.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class QuestionListCallback extends ResultListener {
	final ProjectPlanQuestionActivity activity;

	QuestionListCallback(ProjectPlanQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		QuestionListResultBean listBean = (QuestionListResultBean) bean;
		activity.showQuestions(listBean);
		// Checked after showQuestions so that the size reflects the data just shown.
		if (activity.questionList.size() <= 0) {
			activity.addButton.setBackgroundResource(R.drawable.button_gray_shape);
			activity.addButton.setPadding(10, 10, 10, 10);
			activity.addButton.setHeight(activity.outButton.getHeight());
			activity.addButton.setClickable(false);
		}
		// The base handler runs last, after the button state has been set.
		super.handleBean(bean);
	}
}
