/*
 * Passes a loaded form list result to the case-update history screen, whose onQuestionListResult
 * does the display work.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 表单列表加载完成，交给界面显示
 */
class QuestionListCallback6 extends ResultListener {

	final WriterCaseUpdateHistoryActivity activity;

	QuestionListCallback6(WriterCaseUpdateHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		activity.onQuestionListResult((QuestionListResultBean) bean);
	}
}
