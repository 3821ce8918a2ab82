/*
 * Maps list gestures onto searchDoctors. Both gestures run the same call and differ only in the
 * isRefresh flag set just before it: true on pull-down, false on pull-up.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

/**
 * 医生搜索列表的下拉刷新、上拉加载
 */
class DoctorSearchPulldownListener implements PulldownListView.PulldownListener {

	final DoctorSearchActivity activity;

	DoctorSearchPulldownListener(DoctorSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.isRefresh = true;
		activity.searchDoctors();
	}

	@Override
	public void onLoadMore() {
		activity.isRefresh = false;
		activity.searchDoctors();
	}
}
