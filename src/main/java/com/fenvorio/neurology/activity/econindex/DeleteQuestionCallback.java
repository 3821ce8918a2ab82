/*
 * Handles the reply to a question delete started from the delete item of a two-item swipe menu in
 * QuestionSwipeMenuListener. It toasts the server message and drops the question from the
 * activity's list when the delete succeeds.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

/**
 * Callback for the question delete task.
 */
class DeleteQuestionCallback extends ResultListener {
	final QuestionSwipeMenuListener listener;
	private final int position;
	
	DeleteQuestionCallback(QuestionSwipeMenuListener listener,
			int position) {
		this.listener = listener;
		this.position = position;
	}
	
	@Override
	public void handleBean(BaseBean bean) {
		DialogUtils.showToast(listener.activity, bean.getContent());
		
		// 删除成功
		if ("true".equals(bean.getSuccess())) {
			listener.activity.questions.remove(position);
			listener.activity.questionAdapter.notifyDataSetChanged();
		}
		
		super.handleBean(bean);
	}
}
