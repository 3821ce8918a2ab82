/*
 * Hides the message-type grid whenever the input box is touched.
 */
package com.fenvorio.neurology.activity.research;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击输入框时收起消息类型菜单
 */
class InputTouchListener implements View.OnTouchListener {

	final EconConversationProjectActivity activity;

	InputTouchListener(EconConversationProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.typeGridView.setVisibility(View.GONE);
		// Returning false leaves the touch unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
