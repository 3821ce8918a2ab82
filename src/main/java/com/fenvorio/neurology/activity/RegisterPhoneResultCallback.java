/*
 * Completes phone registration on RegisterActivity from the server reply. The reply content is
 * shown as a toast. "true" returns the phone number given at construction to the caller and closes
 * the screen, and "false" starts countdownTask on a new thread.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class RegisterPhoneResultCallback extends ResultListener {
    
    private final RegisterActivity activity;
    private final String phone;

    RegisterPhoneResultCallback(final RegisterActivity activity, final String phone) {
        super();
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void handleBean(final BaseBean bean) {
        super.handleBean(bean);
        String result = bean.getSuccess();
        activity.showToast(activity, bean.getContent(), Toast.LENGTH_SHORT);
        if ("true".equals(result)) {
            // 成功后把手机号返回给调用方
            Intent intent = new Intent();
            intent.putExtra("phone", phone);
            // Result code 1 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so the caller must
            // test for 1 before reading "phone".
            activity.setResult(1, intent);
            activity.finish();
        }
        else if ("false".equals(result)) {
            new Thread(activity.countdownTask).start();
        }
    }
}
