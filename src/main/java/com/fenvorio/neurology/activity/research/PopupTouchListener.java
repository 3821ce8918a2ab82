/*
 * Closes the activity's popup window when a touch is released left of or below the touched view's
 * edges, and consumes every touch event except the release.
 */
package com.fenvorio.neurology.activity.research;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {

    final ResearchProjectPatientActivity activity;

    PopupTouchListener(ResearchProjectPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = true;
        int leftX = v.getLeft();
        int bottomY = v.getBottom();
        // For example, with left 0 and bottom 800, a release at y 900 dismisses the popup while a
        // release at y 400 does not.
        int xOnScreen = (int) event.getX();
        int yOnScreen = (int) event.getY();

        // On release, dismiss the popup if the touch ended outside the view's left/bottom edge
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (xOnScreen < leftX || yOnScreen > bottomY) {
                this.activity.popupWindow.dismiss();
            }
            // Returning false on release lets the view handle the up event itself.
            consumed = false;
        }
        return consumed;
    }
}
