/*
 * Pages the first/end screen's file list from pull gestures. Refresh sets firstPageFile and resets
 * filePage to 0; load more clears firstPageFile and leaves filePage as it is. Both then call
 * loadFiles(false).
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

class WriterCaseSeeFirstEndLoadMoreListener implements
        PulldownListView.PulldownListener {

    final WriterCaseSeeFirstEndActivity activity;

    WriterCaseSeeFirstEndLoadMoreListener(WriterCaseSeeFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.firstPageFile = true;
        activity.filePage = 0;
        activity.loadFiles(false);
    }

    @Override
    public void onLoadMore() {
        activity.firstPageFile = false;
        activity.loadFiles(false);
    }
}
