/*
 * Pull-down refresh does nothing here; load-more clears tableFirstPage and calls the activity's
 * loadQuestionList(false).
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

/**
 * 加载更多监听
 * 
 * 
 */
class ZYHistoryLoadMoreListener implements PulldownListView.PulldownListener {
	final WriterCaseAddZYHistoryActivity activity;

	ZYHistoryLoadMoreListener(WriterCaseAddZYHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		activity.tableFirstPage = false;
		activity.loadQuestionList(false);
	}
}
