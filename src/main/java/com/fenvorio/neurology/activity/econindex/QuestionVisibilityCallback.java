/*
 * Handles the reply to a question push. It toasts the server message and, when the push succeeds,
 * marks the QuestionBean visible and redraws the question list.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

/**
 * Callback for the update question visibility task.
 */
class QuestionVisibilityCallback extends ResultListener {
	final QuestionSwipeMenuListener listener;
	private final QuestionBean question;
	
	QuestionVisibilityCallback(QuestionSwipeMenuListener listener,
			QuestionBean question) {
		this.listener = listener;
		this.question = question;
	}
	
	@Override
	public void handleBean(BaseBean bean) {
		DialogUtils.showToast(listener.activity, bean.getContent());
		
		// 推送成功
		if ("true".equals(bean.getSuccess())) {
			// This is the same object held in activity.questions, taken when the menu was tapped,
			// so the change shows in that row without a reload.
			question.setVisibleAble(true);
			listener.activity.questionAdapter.notifyDataSetChanged();
		}
		
		super.handleBean(bean);
	}
}
