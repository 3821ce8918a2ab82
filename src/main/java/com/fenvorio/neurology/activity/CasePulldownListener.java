/*
 * Load-more listener for the form list of WriterCaseUpdateHistoryActivity. Pull-to-refresh does
 * nothing because onRefresh is empty. Load more fetches the next page to append.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

/**
 * 表单列表加载更多（不下拉刷新）
 */
class CasePulldownListener implements PulldownListView.PulldownListener {

	final WriterCaseUpdateHistoryActivity activity;

	CasePulldownListener(WriterCaseUpdateHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// 加载下一页，追加到列表
		activity.refreshQuestions = false;
		// The flag is cleared first, so it is already false when loadQuestions runs.
		activity.loadQuestions(false);
	}
}
