/*
 * Marks a sent or resent text message and refreshes the message list. Unlike image sends, only the
 * status and the master consult id are taken from the result.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.EconConversationBean;
import com.fenvorio.neurology.bean.SendMessageResultBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 文字消息发送（及重发）回调：成功状态置0，失败置-1
 */
class SendTextCallback extends ResultListener {

	final EconConversationProjectActivity activity;
	final EconConversationBean message;

	SendTextCallback(EconConversationProjectActivity activity, EconConversationBean message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void handleBean(BaseBean bean) {
		SendMessageResultBean resultBean = (SendMessageResultBean) bean;
		// A null result counts as a failure, the same as a success value other than "true".
		if (resultBean != null && "true".equals(resultBean.getSuccess())) {
			message.setSendStatus(0);
			activity.masterConsultId = resultBean.getMasterConsultId();
			// appChannel is static on EconApplication, so the new consult id is visible across the
			// app.
			EconApplication.appChannel = activity.masterConsultId;
		} else {
			message.setSendStatus(-1);
		}
		activity.messageAdapter.notifyDataSetChanged();
	}
}
