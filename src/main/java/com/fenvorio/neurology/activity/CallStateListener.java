/*
 * Watches the telephony call state after a successful call request and closes the call activity
 * once the state becomes RINGING; it ignores every other state.
 */
package com.fenvorio.neurology.activity;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * @Description: 呼叫状态监听
 */
class CallStateListener extends PhoneStateListener {

    final CallPhoneCallback owner;

    CallStateListener(CallPhoneCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                // Reaches the activity through the chain CallPhoneCallback, then
                // CallPhoneClickListener.
                owner.owner.activity.finish();
                break;
            default:
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }

}
