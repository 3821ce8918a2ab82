/*
 * Handles the reply to sending a question: it always shows the reply text, and on success marks
 * the held question visible and refreshes the adapter so the row redraws.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class QuestionVisibilityCallback2 extends ResultListener {

    final QuestionSwipeListener owner;
    private final QuestionBean question;

    QuestionVisibilityCallback2(QuestionSwipeListener owner, QuestionBean question) {
        this.owner = owner;
        this.question = question;
    }

    @Override
    public void handleBean(BaseBean bean) {
        DialogUtils.showToast(owner.activity, bean.getContent());
        if ("true".equals(bean.getSuccess())) {
            // The bean object itself is changed rather than looked up by position, so the right
            // question is updated even if rows have moved.
            question.setVisibleAble(true);
            owner.activity.questionAdapter.notifyDataSetChanged();
        }
        super.handleBean(bean);
    }

}
