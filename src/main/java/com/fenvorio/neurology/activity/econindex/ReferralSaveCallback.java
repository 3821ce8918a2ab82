/*
 * Shows the server message from a referral save. When success is "true", it returns RESULT_OK with
 * an empty intent and closes the screen, reaching the activity through the
 * AddReferralClickListener that started the save.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class ReferralSaveCallback extends ResultListener {
    final AddReferralClickListener activity;

    ReferralSaveCallback(AddReferralClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean) {
        // A duration of 0 is Toast.LENGTH_SHORT.
        this.activity.activity.showToast(this.activity.activity,bean.getContent(),0);
        if ("true".equals(bean.getSuccess())) {
            Intent mIntent = new Intent();
            this.activity.activity.setResult(-1,mIntent);
            this.activity.activity.finish();
        }

    }
}
