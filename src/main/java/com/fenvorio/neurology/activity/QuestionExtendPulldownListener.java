package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

class QuestionExtendPulldownListener implements PulldownListView.PulldownListener {
	final QuestionExtendActivity activity;

	QuestionExtendPulldownListener(QuestionExtendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageNum = 0;
		activity.isRefresh = true;
		activity.loadQuestions();
	}

	@Override
	public void onLoadMore() {
		activity.pageNum++;
		activity.isRefresh = false;
		activity.loadQuestions();
	}
}
