/*
 * Handles the reply to the visit update sent by the confirm button. The server message is toasted,
 * and on success the accepted date is kept.
 */
package com.fenvorio.neurology.activity;

import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class SeeFirstEndRefreshCallback extends ResultListener {

    final SeeFirstEndClickListener owner;

    SeeFirstEndRefreshCallback(SeeFirstEndClickListener owner) {
        this.owner = owner;

    }

    @Override
    public void handleBean(BaseBean baseBean) {
        owner.activity.showToast(owner.activity, baseBean.getContent(), Toast.LENGTH_SHORT);
        if ("true".equals(baseBean.getSuccess())) {
            // time changes only when the server accepts the update. This is the value later passed
            // to the questionnaire screen as gatherDate.
            owner.activity.time = owner.activity.dateText;
        }
    }
}
