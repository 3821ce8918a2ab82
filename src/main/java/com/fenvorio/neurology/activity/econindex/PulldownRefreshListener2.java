/*
 * Connects the pull-down case list to loading. Pulling down reloads through reloadData, and
 * reaching the end requests the next page with the current keyword, sort, user, department and
 * tab.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.task.IntractableCaseListTask;
import com.fenvorio.neurology.view.PulldownListView;

class PulldownRefreshListener2 implements PulldownListView.PulldownListener {
    
    final DifficultCasesActivity activity;
    
    PulldownRefreshListener2(DifficultCasesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reloadData();
    }

    @Override
    public void onLoadMore() {
        // isRefresh is set false here, unlike the tab and filter paths, which set it true before
        // loading.
        activity.isRefresh = false;
        // ten records per page
        IntractableCaseListTask task = new IntractableCaseListTask(activity,
                activity.keyword, activity.sortField, (activity.page) * 10,
                activity.userId, activity.deptId, activity.caseType);
        task.setShowProgress(false);
        task.setListener(new DifficultCasesListCallback(this));
        task.execute();
    }

}
