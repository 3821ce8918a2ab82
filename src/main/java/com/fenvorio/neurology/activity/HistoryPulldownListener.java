/*
 * Drives the case-history list's pull-to-refresh and load-more gestures. Each one starts a
 * CourseDiseaseTask for the screen's patient with no progress dialog and routes its result through
 * a refresh or load-more callback.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.task.CourseDiseaseTask;
import com.fenvorio.neurology.view.PulldownListView;

/**
 * 就诊病历列表，上下滚动加载
 * 
 */
class HistoryPulldownListener implements PulldownListView.PulldownListener {

    final ManagePatientSeeeCaseHistory parent;

    HistoryPulldownListener(ManagePatientSeeeCaseHistory managePatientSeeeCaseHistory) {
        this.parent = managePatientSeeeCaseHistory;
    }

    @Override
    public void onRefresh() {
        // 刷新
        parent.isRefresh = true;
        // 下拉刷新总数清零
        parent.totalRecords = 0;
        // page restarts at 1 so that later load-more offsets count from the first page again.
        parent.page = 1;
        // Offset 0 requests the first records again, after page and totalRecords have been reset.
        CourseDiseaseTask task = new CourseDiseaseTask(0, parent.patientId, parent);
        task.setShowProgress(false);
        task.setListener(new HistoryRefreshCallback(this));
        task.execute();
    }

    @Override
    public void onLoadMore() {
        // 加载更多
        parent.isRefresh = false;
        // The first argument is the record offset, page * 10, so with page 2 the request starts at
        // record 20, with each page counted as 10 records.
        CourseDiseaseTask task = new CourseDiseaseTask(parent.page * 10, parent.patientId, parent);
        task.setShowProgress(false);
        task.setListener(new HistoryLoadMoreCallback(this));
        task.execute();
    }

}
