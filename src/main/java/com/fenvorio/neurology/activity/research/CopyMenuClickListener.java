/*
 * Acts on the copy menu for a text message: the copy item puts the activity's draftText on the
 * clipboard, shows a confirmation and closes the menu, while cancel only closes it.
 */
package com.fenvorio.neurology.activity.research;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * 复制菜单：复制长按的文字消息或取消
 */
class CopyMenuClickListener implements View.OnClickListener {

	final EconConversationProjectActivity activity;

	CopyMenuClickListener(EconConversationProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.copyItemLayout) {
			ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			// The copy comes before dismiss, because the menu's dismiss listener sets draftText to
			// null.
			clipboard.setText(activity.draftText);
			Toast.makeText(activity, "内容已复制到剪切板", Toast.LENGTH_LONG).show();
			activity.copyMenuDialog.dismiss();
		} else if (v == activity.cancelItemLayout) {
			activity.copyMenuDialog.dismiss();
		}
	}
}
