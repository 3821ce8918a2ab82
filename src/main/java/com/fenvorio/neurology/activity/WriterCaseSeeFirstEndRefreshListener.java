/*
 * Pages the first/end screen's question list from pull gestures. Refresh sets firstPage and resets
 * page to 0; load more clears firstPage and leaves page as it is. Both then call
 * loadQuestions(false).
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

class WriterCaseSeeFirstEndRefreshListener implements
        PulldownListView.PulldownListener {

    final WriterCaseSeeFirstEndActivity activity;

    WriterCaseSeeFirstEndRefreshListener(WriterCaseSeeFirstEndActivity activity) {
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
