package com.fenvorio.neurology.activity;

import android.view.ViewTreeObserver;

/**
 * 滚动位置监听
 * 
 */
class ScrollPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
	/**
	 * Forwards the scroll view's current vertical offset to the activity after every layout pass.
	 */
	final WriterCaseAddZYHistoryActivity activity;

	ScrollPositionListener(WriterCaseAddZYHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// onGlobalLayout can fire often, so onScrollChanged should stay cheap.
		activity.onScrollChanged(activity.scrollView.getScrollY());
	}
}
