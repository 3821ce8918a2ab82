/*
 * Supports loading more only. Pull-down refresh does nothing, and load-more clears refreshFiles
 * and calls loadFiles(false).
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

/**
 * 文件列表加载更多（不下拉刷新）
 */
class FilePulldownListener implements PulldownListView.PulldownListener {

	final WriterCaseUpdateHistoryActivity activity;

	FilePulldownListener(WriterCaseUpdateHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// 加载下一页，追加到列表
		activity.refreshFiles = false;
		activity.loadFiles(false);
	}
}
