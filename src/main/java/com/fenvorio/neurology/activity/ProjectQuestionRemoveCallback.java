/*
 * Handles the delete reply for a single-item swipe menu. It shows the server message and, on a
 * "true" success string, removes the question at the stored index and refreshes the adapter.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class ProjectQuestionRemoveCallback extends ResultListener {
    final ProjectQuestionSwipeListener owner;
    /**
     * Row index in questionList, captured when the menu item was tapped.
     */
    private final int position;

    ProjectQuestionRemoveCallback(ProjectQuestionSwipeListener swipeListener, int paramInt) {
        this.owner = swipeListener;
        this.position = paramInt;
    }

    @Override
    public void handleBean(BaseBean paramBaseBean) {
        DialogUtils.showMessage(this.owner.activity, paramBaseBean.getContent());
        // Only the exact string "true" removes the row; null or any other value keeps it.
        if ("true".equals(paramBaseBean.getSuccess())) {
            this.owner.activity.questionList.remove(this.position);
            this.owner.activity.questionAdapter.notifyDataSetChanged();
        }
        super.handleBean(paramBaseBean);
    }
}
