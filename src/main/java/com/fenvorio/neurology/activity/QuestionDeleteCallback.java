/*
 * Handles the reply to deleting a question from a two-item swipe menu: the message is always
 * toasted, and a success flag of "true" removes the stored position from questionList and
 * refreshes questionAdapter.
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
class QuestionDeleteCallback extends ResultListener {
	private final int position;
	final QuestionSwipeMenuListener owner;

	QuestionDeleteCallback(QuestionSwipeMenuListener o_, int position) {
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
