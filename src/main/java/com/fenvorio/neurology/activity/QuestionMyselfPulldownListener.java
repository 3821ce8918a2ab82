/*
 * Maps pull gestures on QuestionMyselfActivity to loads. A refresh sets pageIndex to 0 and
 * refreshing to true, a load-more increments pageIndex and clears refreshing, and both then call
 * loadMoreQuestions.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

class QuestionMyselfPulldownListener implements PulldownListView.PulldownListener {

    private final QuestionMyselfActivity activity;

    QuestionMyselfPulldownListener(final QuestionMyselfActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 0;
        activity.refreshing = true;
        activity.loadMoreQuestions();
    }

    @Override
    public void onLoadMore() {
        activity.pageIndex++;
        activity.refreshing = false;
        activity.loadMoreQuestions();
    }
}
