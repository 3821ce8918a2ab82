/*
 * On a long press of a text message, stores its text as the activity's draftText, gives a short
 * vibration and shows the copy menu dialog. Other rows are left to normal handling.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.EconConversationBean;

/**
 * 长按文字消息弹出复制菜单
 */
class MessageLongClickListener implements AdapterView.OnItemLongClickListener {

	final EconConversationProjectActivity activity;

	MessageLongClickListener(EconConversationProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// 第0行是列表头
		if (position < 1) {
			return false;
		}
		// Position p maps to messageList index p - 1, e.g. position 3 reads element 2.
		EconConversationBean message = activity.messageList.get(position - 1);
		// 只有文字消息可以复制
		if (message.getMsgType() != 2) {
			return false;
		}
		activity.draftText = message.getMsgText();
		if (activity.vibrator == null) {
			// The Vibrator is fetched only on first use and kept on the activity for later
			// presses.
			activity.vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		}
		activity.vibrator.vibrate(50);
		activity.copyMenuDialog.show();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
