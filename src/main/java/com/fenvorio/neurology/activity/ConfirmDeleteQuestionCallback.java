/*
 * Handles the server reply to deleting a question from the history screen's list. It shows the
 * reply text as a toast. On success it removes the row at the stored position, refreshes the
 * question adapter and then passes the bean to the base listener.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class ConfirmDeleteQuestionCallback extends ResultListener {

    final QuestionSwipeMenuListener2 listener;
    private final int position;

    ConfirmDeleteQuestionCallback(QuestionSwipeMenuListener2 listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void handleBean(BaseBean bean) {
        DialogUtils.showToast(listener.activity, bean.getContent());
        // Only the exact string "true" counts as success; any other value, null included, leaves
        // the list untouched.
        if ("true".equals(bean.getSuccess())) {
            listener.activity.questions.remove(position);
            listener.activity.questionAdapter.notifyDataSetChanged();
        }
        super.handleBean(bean);
    }
}
