/*
 * Reloads research projects on pull gestures through ProjectPlanTask without a progress indicator.
 * Results go to the refresh or load-more callback.
 */
package com.fenvorio.neurology.fragment;

import com.fenvorio.neurology.task.ProjectPlanTask;
import com.fenvorio.neurology.view.PulldownListView;

class ProjectPullListener implements PulldownListView.PulldownListener {

	protected final ResearchDoctorFragment fragment;

	ProjectPullListener(ResearchDoctorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.projectRefresh = true;
		fragment.projectPage = 1;
		fragment.totalRecords = 0;

		// totalRecords was just zeroed, so the refresh always passes 0 as the task's first
		// argument.
		ProjectPlanTask task = new ProjectPlanTask(fragment.totalRecords,
				fragment.getHostActivity());
		task.setShowProgress(false);
		task.setListener(new ProjectRefreshCallback(this));

		task.execute();

	}

	@Override
	public void onLoadMore() {
		fragment.projectRefresh = false;

		// Load-more passes projectPage * 10, so page 2 gives 20; projectPage itself is not changed
		// here.
		ProjectPlanTask task = new ProjectPlanTask(fragment.projectPage
				* 10, fragment.getHostActivity());
		task.setShowProgress(false);
		task.setListener(new ProjectLoadMoreCallback(this));
		
		task.execute();
	}

}
