package com.fenvorio.neurology.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * @Description: pop监听，点在菜单外时关闭
 */
class ItemPopupTouchListener implements View.OnTouchListener {

	final ManageItemPatientActivity activity;

	ItemPopupTouchListener(ManageItemPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = true;
		int left = v.getLeft();
		int bottom = v.getBottom();
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (x < left || y > bottom) {
				activity.popupWindow.dismiss();
			}
			result = false;
		}
		return result;
	}
}
