/*
 * Dismiss listener for the copy menu of EconConversationActivity. It runs on every dismissal, so
 * the stored text stays only while the menu is open.
 */
package com.fenvorio.neurology.activity;

import android.content.DialogInterface;

/**复制菜单关闭时清掉待复制的文字*/
class CopyMenuDismissListener implements DialogInterface.OnDismissListener {
	/**所在的模块*/
	final EconConversationActivity activity;

	CopyMenuDismissListener(EconConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.pendingText = null;
	}
}
