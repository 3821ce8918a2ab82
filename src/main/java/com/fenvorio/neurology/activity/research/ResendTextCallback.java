package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.EconConversationBean;

/**
 * 文字消息重发回调，处理同首次发送
 */
class ResendTextCallback extends SendTextCallback {

	ResendTextCallback(EconConversationProjectActivity activity, EconConversationBean message) {
		super(activity, message);
	}
}
