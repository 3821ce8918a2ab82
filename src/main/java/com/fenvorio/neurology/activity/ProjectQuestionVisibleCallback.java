/*
 * Handles the reply to pushing a question. It shows the server message, and when success equals
 * "true" it marks the QuestionBean visible and redraws the list.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class ProjectQuestionVisibleCallback extends ResultListener {
    final ProjectQuestionSwipeListener owner;
    /**
     * Holds the bean itself, so the right question is updated even if rows move before the reply
     * arrives.
     */
    private final QuestionBean question;

    ProjectQuestionVisibleCallback(
            ProjectQuestionSwipeListener swipeListener,
            QuestionBean paramQuestionBean) {
        this.owner = swipeListener;
        this.question = paramQuestionBean;
    }

    @Override
    public void handleBean(BaseBean paramBaseBean) {
        DialogUtils.showMessage(this.owner.activity, paramBaseBean.getContent());
        if ("true".equals(paramBaseBean.getSuccess())) {
            // Only the "true" string flips the flag; a failed push leaves the question as it was.
            this.question.setVisibleAble(true);
            this.owner.activity.questionAdapter.notifyDataSetChanged();
        }
        super.handleBean(paramBaseBean);
    }
}
