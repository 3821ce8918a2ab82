/*
 * On every global layout pass, reports the scroll view's current vertical offset to the activity's
 * onScrollChanged, so layout changes reach the same handler as scrolling.
 */
package com.fenvorio.neurology.activity;

import android.view.ViewTreeObserver;

class ScrollPositionListener2 implements ViewTreeObserver.OnGlobalLayoutListener {

    final WriterCaseSeeHistoryActivity activity;

    ScrollPositionListener2(WriterCaseSeeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.onScrollChanged(activity.scrollView.getScrollY());
    }
}
