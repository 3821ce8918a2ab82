/*
 * Handles the comment list reply for the case details screen. The pull-down indicator is stopped
 * first, whatever the result. Comments are filled only when a bean arrived, and then the base
 * handler runs.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.CommentListBean;
import com.fenvorio.neurology.callback.ResultListener;

class DifficultMyCasesCommentCallback extends ResultListener
{

    final DifficultMyCasesDetailsActivity activity;

    DifficultMyCasesCommentCallback(DifficultMyCasesDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean)
    {
        activity.finishPulldown();
        if (bean != null)
        {
            activity.fillComments((CommentListBean)bean);
        }
        super.handleBean(bean);
    }
}
