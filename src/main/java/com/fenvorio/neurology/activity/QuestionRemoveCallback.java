/*
 * Handles the reply to deleting a question from a one-item swipe menu, with the same steps as
 * QuestionDeleteCallback: the message is toasted, and a "true" success flag removes the stored
 * position and refreshes the adapter.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

/**
 * 删除问题回调
 * 
 * 
 */
class QuestionRemoveCallback extends ResultListener {
	private final int position;
	final QuestionSwipeMenuListener owner;

	QuestionRemoveCallback(QuestionSwipeMenuListener o_, int position) {
		owner = o_;
		this.position = position;
	}

	@Override
	public void handleBean(BaseBean bean) {
		DialogUtils.showToast(owner.activity, bean.getContent());
		if ("true".equals(bean.getSuccess())) {
			owner.activity.questionList.remove(position);
			owner.activity.questionAdapter.notifyDataSetChanged();
		}
		super.handleBean(bean);
	}
}
