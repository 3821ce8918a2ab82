/*
 * Connects pull-list gestures to the message activity's patient loading; both paths call
 * loadPatients(false).
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

/**
 * @Description: 刷新回调
 */
class CommMsgRefreshListener implements PulldownListView.PulldownListener {

	final ManageCominMessageActivity activity;

	CommMsgRefreshListener(ManageCominMessageActivity activity) {
		this.activity = activity;
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		activity.isRefresh = true;
		activity.page = 0;
		activity.loadPatients(false);
	}

	// 上拉加载
	@Override
	public void onLoadMore() {
		// Unlike onRefresh, page is not reset here, so loading goes on from the activity's current
		// page value.
		activity.isRefresh = false;
		activity.loadPatients(false);
	}
}
