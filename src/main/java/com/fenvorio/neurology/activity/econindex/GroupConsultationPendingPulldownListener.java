/*
 * Paging for other consultations. Refresh resets otherPage to 0 and turns first-page mode on,
 * while load-more turns first-page mode off and keeps otherPage. Both load through
 * loadOtherDiagnoses(false).
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.view.PulldownListView;

class GroupConsultationPendingPulldownListener implements PulldownListView.PulldownListener
{

    final GroupConsultationActivity activity;

    GroupConsultationPendingPulldownListener(GroupConsultationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        activity.otherPage = 0;
        activity.otherIsFirstPage = true;
        activity.loadOtherDiagnoses(false);
    }

    @Override
    public void onLoadMore()
    {
        activity.otherIsFirstPage = false;
        activity.loadOtherDiagnoses(false);
    }
}
