/*
 * Feeds pull-down gestures into project loading: a refresh resets currentPage to 0 and sets
 * isRefresh, while load-more clears isRefresh and leaves currentPage as it is before loading.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

class ClassProjectRefreshListener implements PulldownListView.PulldownListener {

	final ManagePatientClassProject project;

	ClassProjectRefreshListener(ManagePatientClassProject classProject) {
		project = classProject;
	}

	@Override
	public void onRefresh() {
		project.isRefresh = true;
		project.currentPage = 0;
		project.loadProjects(false);
	}

	@Override
	public void onLoadMore() {
		project.isRefresh = false;
		project.loadProjects(false);
	}
}
