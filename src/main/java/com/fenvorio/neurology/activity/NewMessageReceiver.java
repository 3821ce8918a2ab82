package com.fenvorio.neurology.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvorio.neurology.task.MessageListTask;

/**消息广播接受者*/
class NewMessageReceiver extends BroadcastReceiver {
	/**所在的模块*/
	final EconConversationActivity activity;
	
	NewMessageReceiver(EconConversationActivity activity){
		this.activity = activity;
	}
	
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Broadcasts with any other action are ignored.
        if ("com.fenvorio.neurology.util.EconBroadcastContent.ACTION_NEW_MSG_NOTIFY".equals(action)) {
        	
        	String TODO = intent.getStringExtra("TODO");
		   	String url = null;
		   	String title = null;
		   	String content = null;
		   	String id = null;
		   	// 如果推送的内容为咨询卡片，展示卡片
		   	if(!TextUtils.isEmpty(TODO)){
		   		url = intent.getStringExtra("url");
		   		title = intent.getStringExtra("title");
		   		content = intent.getStringExtra("content");
		   		id = intent.getStringExtra("id");
				activity.sendConsultationCard(url, title, content, id);
			// 如果推送的内容为聊天消息，并刷新列表
		   	}else{
		   		// consultId is overwritten from the broadcast; a missing extra sets it to null.
		   		activity.consultId = intent.getStringExtra("KEY_CONSULT_ID");
		   		activity.doctorId = "";
				final MessageListTask messageListTask = new MessageListTask(activity, activity.consultId, activity.doctorId);
				messageListTask.setShowProgress(true);
				messageListTask.setListener(new NewMessageLoadCallback(this));
				messageListTask.execute();
		   	}
		   	
        }
    }
}
