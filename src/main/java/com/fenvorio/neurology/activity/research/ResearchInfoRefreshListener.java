/*
 * Drives pull-down refresh and load-more of the doctor comments on ResearchInfoActivity. It sets
 * firstPage before each request and builds a CommentListTask for the record offset and doctorId,
 * with no progress indicator. Replies go to the refresh or load-more callback, and each one shows
 * the comments and resizes the list.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.task.CommentListTask;
import com.fenvorio.neurology.view.PulldownListView;

/**
 * On refresh listener.
 */
class ResearchInfoRefreshListener implements PulldownListView.PulldownListener {

	final ResearchInfoActivity activity;

	ResearchInfoRefreshListener(
			ResearchInfoActivity researchInfoActivity) {
		activity = researchInfoActivity;
	}

	@Override
	public void onRefresh() {
		// All three paging fields are reset before the request, so they hold first-page values
		// when the reply is shown.
		activity.firstPage = true;
		activity.page = 1;
		activity.records = 0;

		// records was just set to 0, so a refresh always requests from the first record.
		CommentListTask task = new CommentListTask(activity.records, activity.doctorId, activity);
		task.setShowProgress(false);
		task.setListener(new ResearchInfoRefreshCallback(this));
		task.execute();
	}

	@Override
	public void onLoadMore() {
		activity.firstPage = false;

		// The offset is page times 10; with page 1 after a refresh, the request starts at record
		// 10. This listener does not change page.
		CommentListTask task = new CommentListTask(activity.page * 10,
				activity.doctorId, activity);
		task.setShowProgress(false);
		task.setListener(new ResearchInfoLoadMoreCallback(this));
		task.execute();
	}
}
