/*
 * Drives paging of the file list: a refresh sets fileRefreshing and rewinds filePage to 0 before
 * loadFiles, and load-more clears the flag and loads from the current page.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

// 下拉刷新与加载更多监听
class HistoryTabPullListener implements PulldownListView.PulldownListener {
	final WriterCaseAddHistoryActivity activity;

	HistoryTabPullListener(WriterCaseAddHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.fileRefreshing = true;
		activity.filePage = 0;
		activity.loadFiles(false);
	}

	@Override
	public void onLoadMore() {
		activity.fileRefreshing = false;
		activity.loadFiles(false);
	}
}
