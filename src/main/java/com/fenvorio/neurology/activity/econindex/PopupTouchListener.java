/*
 * Touch listener for the popup content that dismisses the popup when a finger lifts outside the
 * area being checked.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 点击弹出菜单以外的区域时关闭菜单
 */
public class PopupTouchListener implements View.OnTouchListener {

	final PopupWindow popupWindow;

	public PopupTouchListener(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int left = v.getLeft();
		int bottom = v.getBottom();
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Compares the event position, which is relative to v, with v's left and bottom. With
			// left 0 and bottom 400, an up at y 450 dismisses.
			if (x < left || y > bottom) {
				popupWindow.dismiss();
			}
			return false;
		}
		// Returns true for every non-up event, consuming it.
		return true;
	}
}
