/*
 * Resend handler for a failed text message: a tap hands the stored message to the activity's
 * resendTextMessage.
 */
package com.fenvorio.neurology.adapter;

import android.view.View;

import com.fenvorio.neurology.bean.EconConversationBean;

class TextResendListener implements View.OnClickListener {
    private final EconConversationBean bean;

    TextResendListener(EconConversationAdapter adatper,
            EconConversationBean bean) {
        this.adapter = adatper;
        this.bean = bean;
    }

    final EconConversationAdapter adapter;

    public void onClick(View v) {
        adapter.activity.resendTextMessage(bean);
    }

}
