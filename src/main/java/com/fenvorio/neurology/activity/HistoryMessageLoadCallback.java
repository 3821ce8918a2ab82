/*
 * Stops the list's refresh indicator first, then passes the earlier messages to
 * showHistoryMessages. There is no null check, so the indicator stops whatever the result.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.EconConversationMsgListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

/**更早的消息加载完成，插到列表前面*/
class HistoryMessageLoadCallback extends ResultListener {
	/**所在的模块*/
	final EconConversationActivity activity;

	HistoryMessageLoadCallback(EconConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		activity.listView.stopRefresh();
		activity.showHistoryMessages((EconConversationMsgListResultBean) bean);
	}
}
