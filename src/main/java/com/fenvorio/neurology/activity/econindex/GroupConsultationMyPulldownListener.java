/*
 * Paging for my consultations. Refresh resets myPage to 0 and turns first-page mode on, while
 * load-more turns first-page mode off and keeps myPage. Both call loadMyDiagnoses(false), whereas
 * the tab and search clicks pass true.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.view.PulldownListView;

class GroupConsultationMyPulldownListener implements PulldownListView.PulldownListener
{

    final GroupConsultationActivity activity;

    GroupConsultationMyPulldownListener(GroupConsultationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        activity.myPage = 0;
        activity.myIsFirstPage = true;
        activity.loadMyDiagnoses(false);
    }

    @Override
    public void onLoadMore()
    {
        activity.myIsFirstPage = false;
        activity.loadMyDiagnoses(false);
    }
}
