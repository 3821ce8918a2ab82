/*
 * Drives paging of the health file list. Pull-to-refresh sets firstFilePage and restarts at page
 * 0, while load-more clears the flag and leaves filePage as it is. Both then reload through
 * loadFiles(false).
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

class HealthFileListPulldownListener implements PulldownListView.PulldownListener {

    final WriterCaseUpdateFirstEndActivity activity;

    HealthFileListPulldownListener(WriterCaseUpdateFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.firstFilePage = true;
        activity.filePage = 0;
        activity.loadFiles(false);

    }

    @Override
    public void onLoadMore() {
        activity.firstFilePage = false;
        activity.loadFiles(false);

    }

}
