/*
 * Handles the reply to pushing a questionnaire to the patient, the first action of a two-item
 * swipe menu. The server message is toasted. On success, the questionnaire is marked visible and
 * the history list is redrawn.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

/*
 * 点亮问卷
 */
class QuestionVisibleCallback extends ResultListener {

    /**
     * The row object itself is kept, rather than its index, so the flag is set on the right item
     * even if the list's positions shift.
     */
    private final QuestionBean bean;

    final SeeFirstEndSwipeListener owner;

    QuestionVisibleCallback(SeeFirstEndSwipeListener owner, QuestionBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void handleBean(BaseBean baseBean) {
        DialogUtils.showToast(owner.activity, baseBean.getContent());
        if ("true".equals(baseBean.getSuccess())) {
            // The flag is set only after the server reports success, so a failed push leaves the
            // row unchanged.
            bean.setVisibleAble(true);
            owner.activity.historyAdapter.notifyDataSetChanged();
        }
        super.handleBean(baseBean);
    }

}
