package com.fenvorio.neurology.activity.econindex;

import android.view.MotionEvent;
import android.view.View;

/**
 * 内容较多时让输入框自己滚动，不被外层 ScrollView 拦截
 */
class PatientInitialSuggestTouchListener implements View.OnTouchListener {

	final ReferralMyPatientItem activity;

	PatientInitialSuggestTouchListener(ReferralMyPatientItem activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.getParent().requestDisallowInterceptTouchEvent(true);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			v.getParent().requestDisallowInterceptTouchEvent(false);
		}
		return false;
	}
}
