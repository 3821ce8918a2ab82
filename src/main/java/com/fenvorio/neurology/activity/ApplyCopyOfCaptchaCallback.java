/*
 * Handles the server reply to a verification-code request for ApplyCopyOfActivity. The reply's
 * content is always shown as a short toast. A "true" success flag then queues a delayed countdown
 * message on the activity's handler, and a "false" flag starts the activity's timerRunnable on a
 * new thread.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class ApplyCopyOfCaptchaCallback extends ResultListener {

    private final ApplyCopyOfActivity activity;

    ApplyCopyOfCaptchaCallback(final ApplyCopyOfActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleBean(final BaseBean bean) {
        super.handleBean(bean);
        String result = bean.getSuccess();
        activity.showToast(activity, bean.getContent(), Toast.LENGTH_SHORT);
        // The constant is compared first, so a null success flag is handled without error; any
        // value other than "true" or "false" gets only the toast.
        if ("true".equals(result)) {
            // 获取验证码成功
            Message msg = new Message();
            msg.what = activity.defaultCode;
            Bundle bundle = new Bundle();
            bundle.putInt(activity.timeKey, 60);
            msg.setData(bundle);
            // The message holds 60 under timeKey and reaches activity.handler 1000 ms from now
            // with what set to defaultCode.
            activity.handler.sendMessageDelayed(msg, 1000);
        }
        else if ("false".equals(result)) {
            new Thread(activity.timerRunnable).start();
        }
    }
}
