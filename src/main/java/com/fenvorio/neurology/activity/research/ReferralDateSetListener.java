/*
 * Closes the activity's popup when a finger is lifted outside the touched view's bounds.
 */
package com.fenvorio.neurology.activity.research;

import android.view.MotionEvent;
import android.view.View;

/**
 * 菜单以外的区域抬起时关闭菜单
 */
class ReferralDateSetListener implements View.OnTouchListener {

	final ResearchPatientInfoActivity activity;

	ReferralDateSetListener(ResearchPatientInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
				activity.popupWindow.dismiss();
			}
			return false;
		}
		// Every action other than ACTION_UP returns true and is consumed. ACTION_UP returns false,
		// so the view can still handle it.
		return true;
	}
}
