/*
 * Connects pull-down gestures to PatientCaseItemActivity's paged plan loading through the
 * firstPage and pageIndex fields.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.view.PulldownListView.PulldownListener;

/**
 * Listener for pull-down refresh events of questions.
 */
class PulldownRefreshListener implements PulldownListener {
	final PatientCaseItemActivity activity;
	
	PulldownRefreshListener(PatientCaseItemActivity activity) {
		this.activity = activity;
	}
	
	@Override 
	public void onRefresh() {
		activity.firstPage = true;
		// Refresh restarts from page 0, while load-more keeps pageIndex as loadPlanItems left it.
		activity.pageIndex = 0;
		activity.loadPlanItems(false);
	}

	@Override 
	public void onLoadMore() {
		activity.firstPage = false;
		activity.loadPlanItems(false);
	}
}
