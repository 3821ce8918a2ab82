/*
 * Handles the server's reply to a saved case comment. The reply's message is always shown as a
 * toast, and only a success value of the string "true" closes the comment screen with RESULT_OK.
 */
package com.fenvorio.neurology.activity.econindex;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class CommentSubmitCallback extends ResultListener {
    
    final CommentSubmitClickListener listener;
    
    CommentSubmitCallback(CommentSubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleBean(BaseBean bean) {
        // Any other success value, including null, keeps the screen open with the typed text still
        // there.
        listener.activity.showToast(listener.activity, bean.getContent(), Toast.LENGTH_SHORT);
        if ("true".equals(bean.getSuccess())) {
            // 病例详情（请求 100）随之重新加载评论
            listener.activity.setResult(Activity.RESULT_OK, new Intent());
            listener.activity.finish();
        }
    }

}
