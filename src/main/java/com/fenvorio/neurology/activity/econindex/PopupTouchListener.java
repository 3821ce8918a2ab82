package com.fenvorio.neurology.activity.econindex;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击排序菜单以外的区域时关闭菜单
 */
class PopupTouchListener implements View.OnTouchListener {

	final ReferralActivity activity;

	PopupTouchListener(ReferralActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int left = v.getLeft();
		int bottom = v.getBottom();
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (x < left || y > bottom) {
				activity.popupWindow.dismiss();
			}
			return false;
		}
		return true;
	}
}
