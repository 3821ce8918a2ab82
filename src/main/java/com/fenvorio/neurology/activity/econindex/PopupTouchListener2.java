/*
 * Closes the doctor popup of the update-opinion screen when a finger lifts at a point left of the
 * touched view's left edge or below its bottom edge.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.MotionEvent;
import android.view.View;

/**
 * 处理点击窗口外按钮
 */
class PopupTouchListener2 implements View.OnTouchListener {

    final ReferralUpdateOpinionActivity activity;

    PopupTouchListener2(ReferralUpdateOpinionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int popLeft = v.getLeft();
        int popBottom = v.getBottom();
        int x = (int)event.getX();
        int y = (int)event.getY();
        if(event.getAction() == MotionEvent.ACTION_UP) {
            if(x < popLeft || y > popBottom) {
                this.activity.doctorPopup.dismiss();
            }

            // Only ACTION_UP returns false here; every other action returns true and is consumed.
            return false;
        } else {
            return true;
        }

    }
}
