/*
 * Drives pull-down refresh and load-more for the doctor list. Each gesture sets isRefresh, builds
 * a ResearchListTask with a record offset and no progress indicator, and sends the reply to its
 * own callback, which calls showDoctors. Refresh resets the paging fields; load-more computes its
 * offset from currentPage.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.task.ResearchListTask;
import com.fenvorio.neurology.view.PulldownListView;

/**
 * Refresh & load more listener.
 */
class ResearchDoctorListRefreshListener implements PulldownListView.PulldownListener {

	final ResearchDoctorListActivity activity;

	ResearchDoctorListRefreshListener(ResearchDoctorListActivity researchDoctorListActivity) {
		activity = researchDoctorListActivity;
	}

	@Override
	public void onRefresh() {
		activity.isRefresh = true;
		// Refresh sets page 1 and offset 0 together, before the request is sent.
		activity.currentPage = 1;
		// totalRecords is reset first so that the task below is built with offset 0.
		activity.totalRecords = 0;

		// load data
		ResearchListTask task = new ResearchListTask(activity.totalRecords,
				activity);
		// No progress dialog, because the list itself shows the pull or load gesture.
		task.setShowProgress(false);
		task.setListener(new ResearchDoctorListPullCallback(this));
		task.execute();
	}

	@Override
	public void onLoadMore() {
		activity.isRefresh = false;

		// load data
		ResearchListTask task = new ResearchListTask(activity.currentPage
				* 10, activity);
		task.setShowProgress(false);
		task.setListener(new ResearchDoctorListLoadMoreCallback(this));
		task.execute();
	}
}
