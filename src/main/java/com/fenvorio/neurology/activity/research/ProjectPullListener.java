/*
 * Drives paging of the project list. Refresh resets the page state and loads from offset 0, and
 * load more requests the next block of 10 from currentPage * 10. Both report to
 * ProjectListLoadListener without a progress indicator.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.task.ProjectPlanTask;
import com.fenvorio.neurology.view.PulldownListView;

/**
 * 项目列表的下拉刷新和加载更多；任务参数是记录偏移量
 */
class ProjectPullListener implements PulldownListView.PulldownListener {

	final ResearchProjectListActivity activity;

	ProjectPullListener(ResearchProjectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// refreshing is true for a refresh and false for load more, so the two kinds of request
		// can be told apart.
		activity.refreshing = true;
		activity.currentPage = 1;
		activity.totalRecords = 0;
		ProjectPlanTask task = new ProjectPlanTask(0, activity);
		task.setShowProgress(false);
		task.setListener(new ProjectListLoadListener(activity));
		task.execute();
	}

	@Override
	public void onLoadMore() {
		activity.refreshing = false;
		// For example, currentPage 2 starts at record 20; this method does not change currentPage.
		ProjectPlanTask task = new ProjectPlanTask(activity.currentPage * 10, activity);
		task.setShowProgress(false);
		task.setListener(new ProjectListLoadListener(activity));
		task.execute();
	}
}
