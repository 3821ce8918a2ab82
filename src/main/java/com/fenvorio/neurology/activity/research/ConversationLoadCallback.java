/*
 * Casts the loaded message list result to EconConversationMsgListResultBean and passes it straight
 * to the activity's loadMessages, which handles whatever arrives, null included.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.EconConversationMsgListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 项目交流消息列表的加载回调
 */
class ConversationLoadCallback extends ResultListener {

	final EconConversationProjectActivity activity;

	ConversationLoadCallback(EconConversationProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		activity.loadMessages((EconConversationMsgListResultBean) bean);
	}
}
