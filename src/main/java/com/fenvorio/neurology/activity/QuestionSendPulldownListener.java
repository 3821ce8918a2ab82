/*
 * Maps pull gestures on the patient list of QuestionSendActivity to loads. A refresh restarts at
 * pageIndex 0 and sets refreshing, a load-more advances pageIndex and clears refreshing, and both
 * call loadPatients.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

class QuestionSendPulldownListener implements PulldownListView.PulldownListener {

    private final QuestionSendActivity activity;
    
    QuestionSendPulldownListener(final QuestionSendActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onRefresh() {
        activity.refreshing = true;
        activity.pageIndex = 0;
        activity.loadPatients();
    }

    @Override
    public void onLoadMore() {
        activity.refreshing = false;
        activity.pageIndex++;
        activity.loadPatients();
    }
}
