/*
 * Shows the clear image of ManageSendMessageActivity whenever its watched text changes, including
 * edits that leave the field empty; the before and after hooks do nothing.
 */
package com.fenvorio.neurology.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SendMessageTextWatcher implements TextWatcher {

    final ManageSendMessageActivity activity;

    SendMessageTextWatcher(ManageSendMessageActivity manageSendMessageActivity) {
        this.activity = manageSendMessageActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.clearImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
