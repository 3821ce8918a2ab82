/*
 * Drives comment paging on the case details screen. A pull-down refresh delegates to
 * reloadComments. Load-more clears isRefresh and runs CaseCommentListTask for caseId with page *
 * 10 (page 2 passes 20), and its reply goes to DifficultMyCasesCommentRefreshCallback.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.task.CaseCommentListTask;
import com.fenvorio.neurology.view.PulldownListView;

/**
 * 我的病例
 */
class DifficultMyCasesPulldownListener implements PulldownListView.PulldownListener
{

    final DifficultMyCasesDetailsActivity activity;

    DifficultMyCasesPulldownListener(DifficultMyCasesDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        activity.reloadComments();
    }

    @Override
    public void onLoadMore()
    {
        activity.isRefresh = false;
        CaseCommentListTask task = new CaseCommentListTask(activity,
            activity.caseId, activity.page * 10);
        task.setListener(new DifficultMyCasesCommentRefreshCallback(this));
        task.execute();
    }
}
