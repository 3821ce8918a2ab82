/*
 * Drives paging of my referral list by setting the page's myPage and reloadMy fields before
 * calling loadMyReferrals.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.view.PulldownListView;

/**
 * 我的转诊列表：下拉刷新从第 0 页重新加载，上拉加载下一页
 */
class MyReferralRefreshListener implements PulldownListView.PulldownListener {

	final ReferralActivity activity;

	MyReferralRefreshListener(ReferralActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.myPage = 0;
		activity.reloadMy = true;
		activity.loadMyReferrals();
	}

	@Override
	public void onLoadMore() {
		// Load-more leaves myPage as it is, so the page's loader decides which page comes next.
		activity.reloadMy = false;
		activity.loadMyReferrals();
	}
}
