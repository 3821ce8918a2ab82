package com.fenvorio.neurology.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 新增病情记录菜单：在菜单外抬起手指时关闭菜单
 */
class CaseHistoryPopupTouchListener implements View.OnTouchListener {

	final ManagePatientCaseHistory activity;

	CaseHistoryPopupTouchListener(ManagePatientCaseHistory activity) {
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
