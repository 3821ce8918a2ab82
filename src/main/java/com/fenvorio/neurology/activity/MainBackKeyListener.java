/*
 * Takes back-key presses while the left drawer is open, using pendingPosition to count them before
 * the drawer closes.
 */
package com.fenvorio.neurology.activity;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

/**
 * @Description: 回退处理
 */
class MainBackKeyListener implements View.OnKeyListener {

	final MainActivity activity;

	MainBackKeyListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean result = false;
		if (activity.drawer.isDrawerOpen(Gravity.LEFT) && KeyEvent.KEYCODE_BACK == keyCode) { // 连续回退则关闭菜单
			// Starting from 0, the first three presses raise the count to 3, and the fourth closes
			// the drawer and resets it to 0; every press while open returns true.
			if (activity.pendingPosition > 2) {
				activity.drawer.closeDrawers();
				activity.pendingPosition = 0;
			} else {
				activity.pendingPosition++;
			}
			result = true;
		}
		return result;
	}
}
