/*
 * Turns pull gestures on the open-class list into loads. Refresh resets the page to 0 and marks a
 * refresh; load-more keeps the current page and marks an append. Both pass false to
 * loadOpenClasses.
 */
package com.fenvorio.neurology.fragment;

import com.fenvorio.neurology.view.PulldownListView;

class OpenClassPullListener implements PulldownListView.PulldownListener {

	private final ResearchDoctorFragment fragment;

	OpenClassPullListener(ResearchDoctorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.openClassPage = 0;
		fragment.openClassRefresh = true;

		fragment.loadOpenClasses(false);
	}

	@Override
	public void onLoadMore() {
		fragment.openClassRefresh = false;
		fragment.loadOpenClasses(false);
	}

}
