/*
 * Keeps the parent from intercepting touches while a finger is on the text view, then lets the
 * parent intercept again on ACTION_UP.
 */
package com.fenvorio.neurology.activity.econindex;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * 内容较多时让初诊诊断、建议等文本框自己滚动，不被外层 ScrollView 拦截（会诊、转诊详情共用）
 */
class FirstReferralTouchListener implements View.OnTouchListener {

	final Activity activity;

	FirstReferralTouchListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.getParent().requestDisallowInterceptTouchEvent(true);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			v.getParent().requestDisallowInterceptTouchEvent(false);
		}
		// Returning false leaves the event to the view itself, so its own scrolling still works.
		return false;
	}
}
