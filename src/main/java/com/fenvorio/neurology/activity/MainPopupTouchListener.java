/*
 * Dismisses the popup when a touch ends outside the area given by the touched view's own edges.
 */
package com.fenvorio.neurology.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * @Description: pop监听
 */
class MainPopupTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	MainPopupTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = true;
		int height = v.getLeft();
		int width = v.getBottom();
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// On ACTION_UP, an x left of v's left edge or a y below its bottom dismisses the
			// popup, and the event is not consumed; every other action returns true.
			if (x < height || y > width) {
				activity.popupWindow.dismiss();
			}
			result = false;
		}
		return result;
	}
}
