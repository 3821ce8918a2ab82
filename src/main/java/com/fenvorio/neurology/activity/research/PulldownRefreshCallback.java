/*
 * Connects the pull-down and load-more gestures of the patient list to
 * ResearchProjectPatientActivity.loadPatients.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.view.PulldownListView;

class PulldownRefreshCallback implements PulldownListView.PulldownListener {

    final ResearchProjectPatientActivity activity;

    PulldownRefreshCallback(ResearchProjectPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Pull-down marks a refresh and resets pageNo to 0, so loading restarts from the first
        // page.
        this.activity.refreshing = true;
        this.activity.pageNo = 0;
        this.activity.loadPatients(false);
    }

    @Override
    public void onLoadMore() {
        // Load-more clears the refresh flag and leaves pageNo unchanged.
        this.activity.refreshing = false;
        this.activity.loadPatients(false);
    }
}
