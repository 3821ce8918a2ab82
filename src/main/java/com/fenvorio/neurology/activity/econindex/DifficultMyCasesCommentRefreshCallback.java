/*
 * Handles the reply to a load-more request raised by the pull-down listener that created it,
 * reaching the activity through that listener. It stops the pull-down, fills comments from a
 * non-null CommentListBean and then calls the base handler.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.CommentListBean;
import com.fenvorio.neurology.callback.ResultListener;

class DifficultMyCasesCommentRefreshCallback extends ResultListener
{

    final DifficultMyCasesPulldownListener listener;

    DifficultMyCasesCommentRefreshCallback(DifficultMyCasesPulldownListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void handleBean(BaseBean bean)
    {
        listener.activity.finishPulldown();
        if (bean != null)
        {
            listener.activity.fillComments((CommentListBean)bean);
        }
        super.handleBean(bean);
    }
}
