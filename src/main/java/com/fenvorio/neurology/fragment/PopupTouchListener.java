/*
 * Touch handler for the title popup: lifting a finger below the title grid's bottom edge closes
 * the popup.
 */
package com.fenvorio.neurology.fragment;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener
    implements android.view.View.OnTouchListener
{
    final NewsFragment fragment;

    PopupTouchListener(NewsFragment newsfragment)
    {
        fragment = newsfragment;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        int i = fragment.titleGridView.getBottom();
        int j = (int)motionevent.getY();
        // Action 1 is MotionEvent.ACTION_UP. Returning true consumes every touch, including those
        // over the grid.
        if (motionevent.getAction() == 1 && j > i)
            fragment.titlePopup.dismiss();
        return true;
    }
}
