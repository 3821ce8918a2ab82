/*
 * Handles the reply to deleting a question whose swipe menu holds only a delete item: it always
 * shows the reply text, and on success removes the row at the saved position and refreshes the
 * adapter.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class QuestionDeleteLastCallback extends ResultListener {

    final QuestionSwipeListener owner;
    private final int position;

    QuestionDeleteLastCallback(QuestionSwipeListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void handleBean(BaseBean bean) {
        DialogUtils.showToast(owner.activity, bean.getContent());
        // A null or any value other than "true" keeps the row.
        if ("true".equals(bean.getSuccess())) {
            //移除
            owner.activity.questions.remove(position);
            owner.activity.questionAdapter.notifyDataSetChanged();
        }
        super.handleBean(bean);
    }

}
