/*
 * Sets a text message's send status from the server reply: "true" sets 0, stores the master
 * consultation id on the activity and in EconApplication.appChannel, refreshes and scrolls to the
 * bottom, while a non-true or null reply sets -1 and refreshes.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.EconConversationBean;
import com.fenvorio.neurology.bean.SendMessageResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class SendMessageStatusCallback extends ResultListener {
	
	/**所在的模块*/
	final EconConversationActivity activity;
	
	/**本回调方法需要的参数*/
	private final EconConversationBean bean;
	
	SendMessageStatusCallback(EconConversationActivity activity ,EconConversationBean bean){
		this.activity = activity;
		this.bean = bean;
	}
	
	@Override
	public void handleBean(BaseBean bean) {
		SendMessageResultBean resultBean = (SendMessageResultBean) bean;
		if (resultBean != null) {
			if("true".equals(resultBean.getSuccess())){
				this.bean.setSendStatus(0);
				// 获取聊天的id，在接受其他消息时，需要注意
				activity.consultId = resultBean.getMasterConsultId();
				// appChannel is a static field of EconApplication, so the latest consultation id
				// can be read outside this activity.
				EconApplication.appChannel = activity.consultId;
				activity.messageAdapter.notifyDataSetChanged();
				activity.listView.setSelection(activity.messageAdapter.getCount());
			}else{
				this.bean.setSendStatus(-1);
				activity.messageAdapter.notifyDataSetChanged();
			}
		}else{
			this.bean.setSendStatus(-1);
			activity.messageAdapter.notifyDataSetChanged();
		}
	}
}
