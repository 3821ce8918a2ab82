package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

class ManagePatientElvItemProjectPulldownListener implements PulldownListView.PulldownListener {
    private final ManagePatientElvItemProjectActivity activity;

    ManagePatientElvItemProjectPulldownListener(ManagePatientElvItemProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.refreshing = true;
        this.activity.pageIndex = 0;
        ManagePatientElvItemProjectActivity.access$2100(this.activity, false);
    }

    @Override
    public void onLoadMore() {
        this.activity.refreshing = false;
        ManagePatientElvItemProjectActivity.access$2100(this.activity, false);
    }
}
