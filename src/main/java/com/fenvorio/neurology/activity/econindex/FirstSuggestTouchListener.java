package com.fenvorio.neurology.activity.econindex;

import android.view.MotionEvent;
import android.view.View;

/**
 * 内容较多时让文本框自己滚动，不被外层 ScrollView 拦截
 */
class FirstSuggestTouchListener implements View.OnTouchListener {

	final GroupConsultationMyAddPatientItem activity;

	FirstSuggestTouchListener(GroupConsultationMyAddPatientItem activity) {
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
