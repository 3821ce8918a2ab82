/*
 * Dismisses the cases activity's popup window when a touch gesture ends outside the touched view's
 * edges.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.MotionEvent;
import android.view.View;

/**
 * 弹出窗口触摸监听
 */

class DifficultCasesTouchListener implements View.OnTouchListener {

	final DifficultCasesActivity activity;

	DifficultCasesTouchListener(DifficultCasesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// height holds the view's left edge and width holds its bottom edge. On ACTION_UP, x 5
		// against a left edge of 10 closes the popup. Returning true for other actions keeps the
		// gesture coming, so ACTION_UP arrives.
		int height = v.getLeft();
		int width = v.getBottom();
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (x < height || y > width) {
				activity.popupWindow.dismiss();
			}
			return false;
		}
		return true;

	}

}
