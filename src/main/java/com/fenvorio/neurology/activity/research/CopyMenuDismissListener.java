/*
 * Clears draftText whenever the copy menu closes, by copy, cancel or any other dismissal, so text
 * from one message is not carried over to the next.
 */
package com.fenvorio.neurology.activity.research;

import android.content.DialogInterface;

/**
 * 复制菜单关闭时清除待复制的文字
 */
class CopyMenuDismissListener implements DialogInterface.OnDismissListener {

	final EconConversationProjectActivity activity;

	CopyMenuDismissListener(EconConversationProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.draftText = null;
	}
}
