/*
 * Sets a sent message's status from the server reply: on "true" it stores the master consultation
 * id on the activity and in EconApplication.appChannel, sets status 0, refreshes and scrolls to
 * the bottom, and a non-true or null reply sets -1 and refreshes.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.EconConversationBean;
import com.fenvorio.neurology.bean.SendMessageResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class SendMessageIdFirstCallback extends ResultListener {
	
	/**所在的模块*/
	final EconConversationActivity activity;
	
	/**本回调方法需要的参数*/
	private final EconConversationBean bean;
	
	SendMessageIdFirstCallback(EconConversationActivity activity, EconConversationBean bean){
		this.activity = activity;
		this.bean = bean;
	}
	
	@Override
	public void handleBean(BaseBean bean) {
		SendMessageResultBean resultBean = (SendMessageResultBean)bean;
		if(resultBean != null){
			// Success is read from bean, the same object as resultBean, so both checks refer to
			// one reply.
			if("true".equals(bean.getSuccess())){
				activity.consultId = resultBean.getMasterConsultId();
				EconApplication.appChannel = activity.consultId;
	    		this.bean.setSendStatus(0);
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
