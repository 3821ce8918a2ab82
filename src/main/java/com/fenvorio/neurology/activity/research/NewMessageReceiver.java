/*
 * Listens for the project new-message broadcast. On a match it starts a ChatListTask2 for the
 * activity's project from offset "0", with no progress indicator, and passes the result to
 * ConversationLoadCallback.
 */
package com.fenvorio.neurology.activity.research;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvorio.neurology.task.ChatListTask2;

/**
 * 收到项目新消息广播时重新加载消息列表
 */
class NewMessageReceiver extends BroadcastReceiver {

	final EconConversationProjectActivity activity;

	NewMessageReceiver(EconConversationProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts with any other action are ignored.
		if ("com.fenvorio.neurology.util.EconBroadcastContent.ACTION_NEW_MSG_PROJECT_NOTIFY".equals(intent.getAction())) {
			// The pull-down handler passes page * 10 as this argument, so "0" is the start of the
			// list.
			ChatListTask2 task = new ChatListTask2("1", activity, activity.projectId, "0");
			task.setShowProgress(false);
			task.setListener(new ConversationLoadCallback(activity));
			task.execute();
		}
	}
}
