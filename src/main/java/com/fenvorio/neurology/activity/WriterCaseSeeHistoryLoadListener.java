/*
 * Pages the history screen's health file list: load-more clears fileFirstPage and calls
 * loadHealthFiles(false), while pull-to-refresh does nothing.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

class WriterCaseSeeHistoryLoadListener implements PulldownListView.PulldownListener {

    final WriterCaseSeeHistoryActivity activity;

    WriterCaseSeeHistoryLoadListener(WriterCaseSeeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        activity.fileFirstPage = false;
        activity.loadHealthFiles(false);

    }

}
