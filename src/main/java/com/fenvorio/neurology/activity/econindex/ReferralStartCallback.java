/*
 * Shows the server's message after a referral start is saved and closes the start screen only when
 * success is the string "true". On any other value the screen stays open for another try.
 */
package com.fenvorio.neurology.activity.econindex;

import android.widget.Toast;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class ReferralStartCallback extends ResultListener {
    final ReferralStartClickListener listener;

    ReferralStartCallback(ReferralStartClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleBean(BaseBean bean) {
        this.listener.activity.showToast(this.listener.activity.getApplicationContext(), bean.getContent(), Toast.LENGTH_SHORT);
        if("true".equals(bean.getSuccess())) {
            this.listener.activity.finish();
        }

    }
}
