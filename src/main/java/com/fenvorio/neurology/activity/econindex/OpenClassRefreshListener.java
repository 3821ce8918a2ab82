/*
 * Refresh resets page to 0 and sets isRefresh before it loads. Load-more leaves page as it is and
 * only clears isRefresh.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.view.PulldownListView;

/**
 * 公开课列表：下拉刷新从第 0 页重新加载，上拉加载下一页
 */
class OpenClassRefreshListener implements PulldownListView.PulldownListener {

	final OpenClassActivity activity;

	OpenClassRefreshListener(OpenClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.page = 0;
		activity.isRefresh = true;
		activity.loadList();
	}

	@Override
	public void onLoadMore() {
		activity.isRefresh = false;
		activity.loadList();
	}
}
