/*
 * On each global layout pass, replays the scroll view's current offset through onScrollChanged, so
 * the tab bar's placement matches the layout that just finished.
 */
package com.fenvorio.neurology.activity;

import android.view.ViewTreeObserver;

/**
 * 布局完成后按当前滚动位置放置顶部标签栏
 */
class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final WriterCaseUpdateHistoryActivity activity;

	LayoutReadyListener(WriterCaseUpdateHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.onScrollChanged(activity.scrollView.getScrollY());
	}
}
