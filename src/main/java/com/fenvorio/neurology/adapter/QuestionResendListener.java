/*
 * Resends a failed questionnaire message by handing its bean to the conversation activity's
 * resendQuestionnaire.
 */
package com.fenvorio.neurology.adapter;

import android.view.View;

import com.fenvorio.neurology.bean.EconConversationBean;

/**
 * 问卷消息发送失败，点击重发
 */
class QuestionResendListener implements View.OnClickListener {

	final EconConversationAdapter adapter;
	private final EconConversationBean bean;

	QuestionResendListener(EconConversationAdapter adapter, EconConversationBean bean) {
		this.adapter = adapter;
		// Each row gets its own listener holding that row's message.
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.resendQuestionnaire(bean);
	}
}
