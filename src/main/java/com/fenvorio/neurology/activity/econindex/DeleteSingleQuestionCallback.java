/*
 * Handles the reply to a delete started from a one-item question swipe menu, where index 0 means
 * delete. It toasts the server message and removes the row on success.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

/**
 * Callback for the question delete task.
 */
class DeleteSingleQuestionCallback extends ResultListener {
	final QuestionSwipeMenuListener listener;
	private final int position;
	
	DeleteSingleQuestionCallback(QuestionSwipeMenuListener listener,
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
