/*
 * Drives paging of the question list: a pull-down refresh sets refreshingFlag and rewinds
 * historyPage to 0 before reloading, while load-more clears the flag and reloads with the page
 * unchanged.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

/**
 * 下拉刷新与加载更多监听
 * 
 * 
 */
class HistoryPullListener implements PulldownListView.PulldownListener {
	final WriterCaseAddHistoryActivity activity;

	HistoryPullListener(WriterCaseAddHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshingFlag = true;
		activity.historyPage = 0;
		activity.loadQuestions(false);
	}

	@Override
	public void onLoadMore() {
		activity.refreshingFlag = false;
		activity.loadQuestions(false);
	}
}
