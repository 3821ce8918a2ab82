package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

// 下拉刷新与加载更多监听
class HistoryTabPullListener implements PulldownListView.PulldownListener {
	/**
	 * Pull listener for the tab history list, with its own page and refresh state.
	 */
	final WriterCaseAddHistoryActivity activity;

	HistoryTabPullListener(WriterCaseAddHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Refresh resets the tab page to 0; load more leaves it as it is.
		activity.isRefreshingTab = true;
		activity.tabPageNo = 0;
		activity.loadTabHistoryList(false);
	}

	@Override
	public void onLoadMore() {
		activity.isRefreshingTab = false;
		activity.loadTabHistoryList(false);
	}
}
