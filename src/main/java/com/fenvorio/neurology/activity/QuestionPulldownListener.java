/*
 * Connects the pull-down list's refresh and load-more gestures to the questionnaire loader on the
 * activity.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

class QuestionPulldownListener implements PulldownListView.PulldownListener {

    final WriterCaseQuestionActivity activity;

    QuestionPulldownListener(WriterCaseQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh restarts paging: firstPage true and page 0 make loadQuestions fetch the first
        // page again.
        activity.firstPage = true;
        activity.page = 0;
        activity.loadQuestions();
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps the current page value and clears firstPage before loading.
        activity.firstPage = false;
        activity.loadQuestions();
    }
}
