/*
 * Renders a message list loaded after a new-message broadcast, passing the bean through the
 * receiver's activity to showNewMessages, the same path ConversationLoadCallback uses.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.EconConversationMsgListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class NewMessageLoadCallback extends ResultListener {
	
	/**所在的模块*/
	final NewMessageReceiver receiver;
	
	NewMessageLoadCallback(NewMessageReceiver receiver){
		this.receiver = receiver;
	}
	@Override
	public void handleBean(BaseBean bean) {
		//消息列表渲染
		receiver.activity.showNewMessages((EconConversationMsgListResultBean) bean);
	}
	
}
