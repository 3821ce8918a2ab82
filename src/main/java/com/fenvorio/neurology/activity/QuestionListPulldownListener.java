/*
 * Drives paging of the question table. Pull-to-refresh sets firstPage and restarts at page 0,
 * while load-more clears the flag and leaves page as it is. Both then reload through
 * loadQuestions(false).
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

class QuestionListPulldownListener implements PulldownListView.PulldownListener {

    final WriterCaseUpdateFirstEndActivity activity;

    QuestionListPulldownListener(WriterCaseUpdateFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.firstPage = true;
        activity.page = 0;
        activity.loadQuestions(false);

    }

    @Override
    public void onLoadMore() {
        activity.firstPage = false;
        activity.loadQuestions(false);

    }

}
