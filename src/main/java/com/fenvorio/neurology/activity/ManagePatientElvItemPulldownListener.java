package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

class ManagePatientElvItemPulldownListener implements PulldownListView.PulldownListener {
    private final ManagePatientElvItemActivity activity;

    ManagePatientElvItemPulldownListener(ManagePatientElvItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.refreshing = true;
        this.activity.pageIndex = 0;
        ManagePatientElvItemActivity.access$3900(this.activity, false);
    }

    @Override
    public void onLoadMore() {
        this.activity.refreshing = false;
        ManagePatientElvItemActivity.access$3900(this.activity, false);
    }
}
