/*
 * Connects the project activity's PulldownListView to loadPlans. A refresh resets pageIndex to 0
 * and sets refreshing. Load-more keeps pageIndex and clears the flag.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

class ManagePatientElvItemProjectPulldownListener implements PulldownListView.PulldownListener {
    private final ManagePatientElvItemProjectActivity activity;

    ManagePatientElvItemProjectPulldownListener(ManagePatientElvItemProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Set before loadPlans runs, so the load sees the current mode.
        this.activity.refreshing = true;
        this.activity.pageIndex = 0;
        this.activity.loadPlans(false);
    }

    @Override
    public void onLoadMore() {
        this.activity.refreshing = false;
        // pageIndex is left unchanged here.
        this.activity.loadPlans(false);
    }
}
