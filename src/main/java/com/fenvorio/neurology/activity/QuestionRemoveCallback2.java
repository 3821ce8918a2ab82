/*
 * Handles the reply to deleting a questionnaire from the second item of a two-item swipe menu. The
 * server message is toasted. On success, the row at the captured position is removed and the
 * history list redrawn.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class QuestionRemoveCallback2 extends ResultListener {

    /**
     * The row index taken from the swipe callback; it is used to remove the row once the server
     * confirms.
     */
    private final int position;

    final SeeFirstEndSwipeListener owner;

    QuestionRemoveCallback2(SeeFirstEndSwipeListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void handleBean(BaseBean baseBean) {
        DialogUtils.showToast(owner.activity, baseBean.getContent());
        if ("true".equals(baseBean.getSuccess())) {
            // Removal uses that captured index, so the list must keep its order while the request
            // is pending.
            owner.activity.questions.remove(position);
            owner.activity.historyAdapter.notifyDataSetChanged();
        }
        super.handleBean(baseBean);
    }
}
