/*
 * Turns pull gestures on the question library list into loads. A refresh resets page to 0 and sets
 * refreshing, a load-more advances page and clears refreshing, and both then call
 * loadMoreQuestions.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

class QuestionLibraryPulldownListener implements PulldownListView.PulldownListener {

    private final QuestionLibraryActivity activity;

    QuestionLibraryPulldownListener(final QuestionLibraryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Both fields are written before the call because loadMoreQuestions takes no arguments.
        activity.refreshing = true;
        activity.page = 0;
        activity.loadMoreQuestions();
    }

    @Override
    public void onLoadMore() {
        activity.refreshing = false;
        activity.page++;
        activity.loadMoreQuestions();
    }
}
