/*
 * Connects pull gestures to PatientManageFragment's paging state.
 */
package com.fenvorio.neurology.fragment;

import com.fenvorio.neurology.view.PulldownListView;

/**
 * 我的患者：下拉刷新、上拉加载更多
 */
class PatientManagePullListener implements PulldownListView.PulldownListener {

	final PatientManageFragment fragment;

	PatientManagePullListener(PatientManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadPatients(false);
	}

	@Override
	public void onLoadMore() {
		// isRefresh is cleared before the page is raised and loaded, so the next page is appended
		// rather than swapped in.
		fragment.isRefresh = false;
		fragment.page++;
		fragment.loadPage(false);
	}
}
