/*
 * Handles the reply to pushing a question. It shows the reply text as a toast. On success it marks
 * the held question bean visible and refreshes the history screen's question adapter, then passes
 * the bean to the base listener.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class QuestionVisibleCallback2 extends ResultListener {

    final QuestionSwipeMenuListener2 listener;
    private final QuestionBean question;

    QuestionVisibleCallback2(QuestionSwipeMenuListener2 listener, QuestionBean question) {
        this.listener = listener;
        this.question = question;
    }

    @Override
    public void handleBean(BaseBean bean) {
        DialogUtils.showToast(listener.activity, bean.getContent());
        if ("true".equals(bean.getSuccess())) {
            // Updating the held bean, not a row index, keeps the change on the same question even
            // if rows moved after the tap.
            question.setVisibleAble(true);
            listener.activity.questionAdapter.notifyDataSetChanged();
        }
        super.handleBean(bean);
    }
}
