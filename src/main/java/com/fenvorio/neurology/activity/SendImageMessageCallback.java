/*
 * Updates an image message already in the list once its send returns. On success it sets status 0,
 * stores the server id and the big and small image values, records the master consultation id on
 * the activity and in EconApplication.appChannel, and scrolls to the end. A failed or null reply
 * sets status -1, and each path refreshes the adapter.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.EconConversationBean;
import com.fenvorio.neurology.bean.SendMessageResultBean;
import com.fenvorio.neurology.callback.ResultListener;

/**图片消息发送回调*/
class SendImageMessageCallback extends ResultListener {
	
	/**所在的模块*/
	final EconConversationActivity activity;
	
	/**本回调方法需要的参数*/
	private final EconConversationBean bean;
	
	SendImageMessageCallback(EconConversationActivity activity, EconConversationBean bean){
		this.activity = activity;
		this.bean = bean;
	}

	/**成功执行完毕后，刷新数据*/ 
	@Override
	public void handleBean(BaseBean bean) {
		if(bean != null){
			SendMessageResultBean resultBean = (SendMessageResultBean) bean;
			if("true".equals(resultBean.getSuccess())){
				this.bean.setSendStatus(0);
				this.bean.setId(resultBean.getId());
				this.bean.setBigImage(resultBean.getBigImg());
				this.bean.setSmallImage(resultBean.getSmallImg());
				activity.messageAdapter.notifyDataSetChanged();
				activity.consultId = resultBean.getMasterConsultId();
				EconApplication.appChannel = activity.consultId;
				// Selecting the item count moves the list to its last row, where the new message
				// sits.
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
