/*
 * Passes pull gestures on the group-SMS patient list to activity.loadPatients. A refresh sets
 * firstPage and resets currentPage to 0, while load more clears firstPage.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

/**
 * @Description: 群发短信患者列表的刷新回调
 */
class PatientPulldownListener implements PulldownListView.PulldownListener {

	final ManageSendMessageActivity activity;

	PatientPulldownListener(ManageSendMessageActivity activity) {
		this.activity = activity;
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		activity.firstPage = true;
		activity.currentPage = 0;
		activity.loadPatients(false);
	}

	// 上拉加载
	@Override
	public void onLoadMore() {
		activity.firstPage = false;
		// currentPage is left unchanged here, unlike on refresh, and both paths pass false.
		activity.loadPatients(false);
	}
}
