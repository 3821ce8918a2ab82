/*
 * Updates one image message after a send or resend. On success it sets sendStatus to 0 and takes
 * the server id, the big and small image paths and the master consult id. On failure or a null
 * result it sets sendStatus to -1. The list is refreshed in both cases.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.EconConversationBean;
import com.fenvorio.neurology.bean.SendMessageResultBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 图片消息发送（及重发）回调：成功后记下服务器的图片地址
 */
class SendImageCallback extends ResultListener {

	final EconConversationProjectActivity activity;
	final EconConversationBean message;

	SendImageCallback(EconConversationProjectActivity activity, EconConversationBean message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void handleBean(BaseBean bean) {
		SendMessageResultBean resultBean = (SendMessageResultBean) bean;
		if (resultBean != null && "true".equals(resultBean.getSuccess())) {
			message.setSendStatus(0);
			message.setId(resultBean.getId());
			message.setBigImage(resultBean.getBigImg());
			message.setSmallImage(resultBean.getSmallImg());
			activity.masterConsultId = resultBean.getMasterConsultId();
			// The consult id is also copied into the static EconApplication.appChannel, which is
			// shared app-wide.
			EconApplication.appChannel = activity.masterConsultId;
		} else {
			message.setSendStatus(-1);
		}
		activity.messageAdapter.notifyDataSetChanged();
	}
}
