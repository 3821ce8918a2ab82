package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 计划问卷重新加载完成，交给界面显示
 */
class QuestionCallback extends ResultListener {

	final ManagePatientElvItemActivity activity;

	QuestionCallback(ManagePatientElvItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		activity.showQuestions((QuestionListResultBean) bean);
	}
}
