/*
 * Pull-down refresh does nothing here; load-more clears fileFirstPage and calls
 * loadFileList(false), the file list counterpart of ZYHistoryLoadMoreListener.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

/**
 * 加载更多监听
 * 
 * 
 */
class ZYHistoryRefreshListener implements PulldownListView.PulldownListener {
	final WriterCaseAddZYHistoryActivity activity;

	ZYHistoryRefreshListener(WriterCaseAddZYHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		activity.fileFirstPage = false;
		activity.loadFileList(false);
	}
}
