/*
 * Resend handler for a failed image message: a tap hands the stored message to the activity's
 * resendImageMessage.
 */
package com.fenvorio.neurology.adapter;

import android.view.View;

import com.fenvorio.neurology.bean.EconConversationBean;

class ImageResendListener implements View.OnClickListener {
    private final EconConversationBean bean;

    ImageResendListener(EconConversationAdapter context,
            EconConversationBean bean) {
        this.adapter = context;
        this.bean = bean;
    }

    final EconConversationAdapter adapter;

    public void onClick(View v) {
        adapter.activity.resendImageMessage(bean);
    }

}
