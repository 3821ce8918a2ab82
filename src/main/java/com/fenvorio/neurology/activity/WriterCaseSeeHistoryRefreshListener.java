/*
 * Pages the history screen's question list: load-more clears tableFirstPage and calls
 * loadQuestionList(false), while pull-to-refresh does nothing.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

class WriterCaseSeeHistoryRefreshListener implements PulldownListView.PulldownListener {

    final WriterCaseSeeHistoryActivity activity;

    WriterCaseSeeHistoryRefreshListener(WriterCaseSeeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        activity.tableFirstPage = false;
        activity.loadQuestionList(false);

    }

}
