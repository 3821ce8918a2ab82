/*
 * Long-press handler for chat rows of EconConversationActivity. For a text message it stores the
 * text, vibrates briefly and opens the copy menu.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.EconConversationBean;

/**长按文字消息，弹出复制菜单*/
class ConversationLongClickListener implements AdapterView.OnItemLongClickListener {
	/**所在的模块*/
	final EconConversationActivity activity;

	ConversationLongClickListener(EconConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// 第0行是下拉刷新的头
		int index = position - 1;
		// Also rejects positions past the last message, such as a footer row.
		if (index < 0 || index >= activity.messages.size()) {
			return false;
		}
		EconConversationBean msg = activity.messages.get(index);
		// 只有文字消息可以复制
		if (msg.getMsgType() != 2) {
			return false;
		}
		// The text stays stored until the menu is dismissed, when CopyMenuDismissListener clears
		// it.
		activity.pendingText = msg.getMsgText();
		// Vibrates for 50 ms.
		activity.vibrator.vibrate(50);
		activity.copyMenuDialog.show();
		return true;
	}
}
