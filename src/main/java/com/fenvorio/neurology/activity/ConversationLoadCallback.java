/*
 * Forwards a loaded message list to the conversation activity's showNewMessages for rendering; a
 * null bean is passed through unchanged.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.EconConversationMsgListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

/**消息列表加载的回调方法*/
class ConversationLoadCallback extends ResultListener {
	
	/**所在的模块*/
	final EconConversationActivity activity;
	
	ConversationLoadCallback(EconConversationActivity activity){
		this.activity = activity;
	}
	
	/**实现回调方法*/
	@Override
	public void handleBean(BaseBean bean) {
		//消息列表渲染
		activity.showNewMessages((EconConversationMsgListResultBean) bean);
	}
	
}
