/*
 * Receives an older page of conversation messages and hands it to the activity's appendMessages. A
 * null result changes nothing.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.EconConversationMsgListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 更早一页消息的回调，插到列表前面
 */
class MessagePageCallback extends ResultListener {

	final EconConversationProjectActivity activity;

	MessagePageCallback(EconConversationProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			// The cast assumes the task delivers an EconConversationMsgListResultBean; any other
			// type would throw ClassCastException.
			activity.appendMessages((EconConversationMsgListResultBean) bean);
		}
	}
}
