/*
 * Handles pull-down refresh and load-more on the question list by setting the activity's paging
 * state and calling loadQuestions.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.view.PulldownListView;

/**
 * On refresh listener.
 */
class ResearchCourseRefreshListener implements PulldownListView.PulldownListener {

	final ResearchCourseElvItemActivity activity;

	ResearchCourseRefreshListener(
			ResearchCourseElvItemActivity researchCourseElvItemActivity) {
		activity = researchCourseElvItemActivity;
	}

	@Override
	public void onRefresh() {
		activity.isRefresh = true;
		// A refresh resets currentPage to 0, while ResearchDoctorListRefreshListener resets its
		// page to 1.
		activity.currentPage = 0;

		activity.loadQuestions(false);
	}

	@Override
	public void onLoadMore() {
		activity.isRefresh = false;
		// Load-more leaves currentPage unchanged; only isRefresh is changed before loading.
		activity.loadQuestions(false);
	}
}
