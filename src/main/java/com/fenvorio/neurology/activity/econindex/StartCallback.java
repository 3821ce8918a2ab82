/*
 * Handles the reply to starting a case. A non-null reply's message is shown as a long toast, and
 * only a success value of "true" closes the screen; a null reply is ignored.
 */
package com.fenvorio.neurology.activity.econindex;

import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class StartCallback extends ResultListener {
    
    final DifficultCaseStartActivity activity;
    
    StartCallback(DifficultCaseStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean) {
        if (bean != null) {
            activity.showToast(activity, bean.getContent(), Toast.LENGTH_LONG);
            if ("true".equals(bean.getSuccess())) {
                activity.finish();
            }
        }
    }

}
