/*
 * Ends the message-history screen's loading state, then hands it the returned entries and the
 * total record count.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.MessageHistoryListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * @Description: 短信发送历史加载完成
 */
class SendHistoryCallback extends ResultListener {

	final ManageSendMessageHistory activity;

	SendHistoryCallback(ManageSendMessageHistory activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// The base handling runs first; loading is then stopped even when the result is null.
		super.handleBean(bean);
		activity.stopLoading();
		if (bean != null) {
			MessageHistoryListBean history = (MessageHistoryListBean) bean;
			activity.showHistory(history.getBeans(), history.getRecords());
		}
	}
}
