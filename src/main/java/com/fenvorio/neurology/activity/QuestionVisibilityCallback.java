/*
 * Handles the reply to pushing a question: the message is always toasted, and a "true" success
 * flag marks the stored QuestionBean visible and redraws questionAdapter.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

/**
 * 问题可见回调
 * 
 * 
 */
class QuestionVisibilityCallback extends ResultListener {
	/**
	 * This is a bean reference rather than an index, so the flag is set on that object even if the
	 * list has changed.
	 */
	private final QuestionBean question;
	final QuestionSwipeMenuListener owner;

	QuestionVisibilityCallback(QuestionSwipeMenuListener o_, QuestionBean bean) {
		owner = o_;
		this.question = bean;
	}

	@Override
	public void handleBean(BaseBean bean) {
		DialogUtils.showToast(owner.activity, bean.getContent());
		if ("true".equals(bean.getSuccess())) {
			question.setVisibleAble(true);
			owner.activity.questionAdapter.notifyDataSetChanged();
		}
		super.handleBean(bean);
	}
}
