/*
 * When a failed text message's fail icon is tapped, hands that message back to the activity's
 * resendTextMessage, using the message bound when the row was drawn.
 */
package com.fenvorio.neurology.adapter;

import android.view.View;

import com.fenvorio.neurology.bean.EconConversationBean;

class ResendClickListener implements View.OnClickListener {

	final ConversationAdapter adapter;
	private final EconConversationBean bean;

	ResendClickListener(ConversationAdapter adapter, EconConversationBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.resendTextMessage(bean);

	}
}
