/*
 * Pull-down hooks for QuestionExtendActivity. Each one sets page and the refreshing flag before
 * calling loadQuestions.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

class QuestionExtendPulldownListener implements PulldownListView.PulldownListener {
	final QuestionExtendActivity activity;

	QuestionExtendPulldownListener(QuestionExtendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Refresh restarts at page 0 and load more advances one page, so after a refresh the next
		// load more asks for page 1.
		activity.page = 0;
		activity.refreshing = true;
		activity.loadQuestions();
	}

	@Override
	public void onLoadMore() {
		activity.page++;
		activity.refreshing = false;
		activity.loadQuestions();
	}
}
