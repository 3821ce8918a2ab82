/*
 * Refresh sets firstPage and resets page to 0; load-more clears firstPage and keeps page. Both set
 * the flag before calling loadPatients with false.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.view.PulldownListView;

/**
 * 辅诊记录列表：下拉刷新从第 0 页重新加载，上拉加载下一页
 */
class PatientPulldownListener implements PulldownListView.PulldownListener {

	final AssisthistoryActivity activity;

	PatientPulldownListener(AssisthistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.firstPage = true;
		activity.page = 0;
		activity.loadPatients(false);
	}

	@Override
	public void onLoadMore() {
		activity.firstPage = false;
		activity.loadPatients(false);
	}
}
