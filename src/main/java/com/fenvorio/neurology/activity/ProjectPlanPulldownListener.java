/*
 * Pull-down hooks for the plan question list. Each one sets the activity's refreshing flag before
 * calling loadQuestions.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

class ProjectPlanPulldownListener implements PulldownListView.PulldownListener {
	final ProjectPlanQuestionActivity activity;

	ProjectPlanPulldownListener(ProjectPlanQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshing = true;
		// A refresh restarts from page 0 with refreshing set to true.
		activity.page = 0;
		activity.loadQuestions();
	}

	@Override
	public void onLoadMore() {
		activity.refreshing = false;
		activity.loadQuestions();
	}
}
