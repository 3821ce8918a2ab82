/*
 * Handles the server reply to saving the chosen questionnaires with the flag "false", which
 * QuestionConfirmCallback.onStop sends. The reply's message is shown as a toast. On success, the
 * question screen closes with RESULT_CANCELED and an empty intent.
 */
package com.fenvorio.neurology.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class ConfirmCancelCallback extends ResultListener {

    final QuestionConfirmCallback owner;

    ConfirmCancelCallback(QuestionConfirmCallback owner) {
        this.owner = owner;
    }

    @Override
    public void handleBean(BaseBean baseBean) {
        owner.activity.showToast(owner.activity, baseBean.getContent(), Toast.LENGTH_SHORT);
        // Success is signalled by the exact string "true". Any other value, including null, leaves
        // the screen open after the toast.
        if ("true".equals(baseBean.getSuccess())) {
            Intent intent = new Intent();
            owner.activity.setResult(Activity.RESULT_CANCELED, intent);
            owner.activity.finish();
        }
    }
}
