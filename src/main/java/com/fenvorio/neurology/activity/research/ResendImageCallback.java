package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.EconConversationBean;

/**
 * 图片消息重发回调，处理同首次发送
 */
class ResendImageCallback extends SendImageCallback {

	ResendImageCallback(EconConversationProjectActivity activity, EconConversationBean message) {
		super(activity, message);
	}
}
