/*
 * Dismisses the activity's popup when a touch is released left of the view's left edge or below
 * its bottom edge. For example, with left 40 and bottom 600, a release at (20, 300) dismisses the
 * popup, while one at (100, 300) does not.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.MotionEvent;
import android.view.View;

class GroupConsultationDismissTouchListener implements View.OnTouchListener
{

    final GroupConsultationActivity activity;

    GroupConsultationDismissTouchListener(GroupConsultationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        int onWidth = v.getLeft();
        int onHeight = v.getBottom();
        int x = (int)event.getX();
        int y = (int)event.getY();

        if (event.getAction() == MotionEvent.ACTION_UP)
        {

            // 当用户点击到popupWindow以外的区域时将popupWindow消失
            if (x < onWidth || y > onHeight)
            {
                activity.popupWindow.dismiss();
            }
            // ACTION_UP returns false, so it is not consumed. Every other action returns true and
            // is consumed.
            return false;

        }

        return true;
    }

}
