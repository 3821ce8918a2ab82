/*
 * Refresh resets otherPage to 0 and sets reloadOther before it loads. Load-more keeps otherPage as
 * it is and only clears reloadOther.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.view.PulldownListView;

/**
 * 收到的转诊列表：下拉刷新从第 0 页重新加载，上拉加载下一页
 */
class OtherReferralRefreshListener implements PulldownListView.PulldownListener {

	final ReferralActivity activity;

	OtherReferralRefreshListener(ReferralActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.otherPage = 0;
		activity.reloadOther = true;
		activity.loadOtherReferrals();
	}

	@Override
	public void onLoadMore() {
		activity.reloadOther = false;
		activity.loadOtherReferrals();
	}
}
