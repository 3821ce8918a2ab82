/*
 * Drives paging of the message-history screen. Refresh resets to page 0 and load-more advances one
 * page. Both set isRefresh before calling reloadHistory.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

/**
 * @Description: 短信发送历史的下拉刷新、上拉加载
 */
class SendHistoryPulldownListener implements PulldownListView.PulldownListener {

	final ManageSendMessageHistory activity;

	SendHistoryPulldownListener(ManageSendMessageHistory activity) {
		this.activity = activity;
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		activity.isRefresh = true;
		activity.page = 0;
		activity.reloadHistory();
	}

	// 上拉加载
	@Override
	public void onLoadMore() {
		activity.isRefresh = false;
		activity.page++;
		activity.reloadHistory();
	}
}
