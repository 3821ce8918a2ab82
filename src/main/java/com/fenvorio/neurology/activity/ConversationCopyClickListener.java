/*
 * Handles taps in the conversation screen's copy menu dialog: the copy row puts the activity's
 * pendingText on the clipboard, shows a toast and closes the dialog, while the cancel row only
 * closes the dialog if it is showing.
 */
package com.fenvorio.neurology.activity;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

/**消息若是文字，点击后，复制聊天内容*/
class ConversationCopyClickListener implements View.OnClickListener {
	/**所在的模块*/
	final EconConversationActivity activity;
	
	ConversationCopyClickListener(EconConversationActivity activity){
		this.activity = activity;
	}

	/**
	 * 实现的点击事件
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB) @Override
	public void onClick(View view) {
		if (view == activity.copyLayout) {
			ClipboardManager copy = (ClipboardManager) activity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// The android.content ClipboardManager with setText needs API 11, which is why the
			// method carries the TargetApi mark.
			copy.setText(activity.pendingText);
			Toast.makeText(activity, "内容已复制到剪切板",
					Toast.LENGTH_LONG).show();
			// 关闭对话框
			activity.copyMenuDialog.dismiss();
		} else if (view == activity.cancelLayout) {
			if (activity.copyMenuDialog.isShowing()) {
				activity.copyMenuDialog.dismiss();
			}
		}
	}

}
