/*
 * Handles the result of the call request that CallPhoneClickListener starts. On success it logs an
 * analytics event with the patient name, starts the loading animation, greys out and disables the
 * call button, and registers a CallStateListener for call-state changes. On failure it shows the
 * server's message, stops the animation and puts back the static call image.
 */
package com.fenvorio.neurology.activity;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 拨打电话回调
 */
class CallPhoneCallback extends ResultListener {

    /**
     * The click listener that created this callback; its activity field gives access to the views
     * and patient data.
     */
    final CallPhoneClickListener owner;

    CallPhoneCallback(CallPhoneClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleBean(BaseBean bean) {
        // Success is the exact string "true"; any other value, including null, takes the failure
        // branch.
        if ("true".equals(bean.getSuccess())) {
            // 拨打电话统计
            Map<String, String> map = new HashMap<String, String>();
            map.put("bodaxingming", owner.activity.patientName);
            MobclickAgent.onEvent(owner.activity, "bodadianhua", map);
            owner.activity.loadingAnimation.start();
            owner.activity.gotoPhoneButton
                    .setBackgroundResource(R.color.gray);
            // Removing the listener after greying the button stops repeat call requests while this
            // call is in progress.
            owner.activity.gotoPhoneButton.setOnClickListener(null);
            TelephonyManager telephonyManager = (TelephonyManager) owner.activity
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // The listener gets this callback so it can reach the activity through owner.owner.
            telephonyManager.listen(new CallStateListener(this),
                    PhoneStateListener.LISTEN_CALL_STATE);
        } else {
            owner.activity.showToast(owner.activity, bean.getContent(), Toast.LENGTH_SHORT);
            owner.activity.loadingAnimation.stop();
            owner.activity.gotoPhoneImage
                    .setBackgroundResource(R.drawable.callphone4);
        }
    }
}
