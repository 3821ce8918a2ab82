/*
 * When the title popup closes, this restores the expand button's down-arrow image on the
 * NewsFragment.
 */
package com.fenvorio.neurology.fragment;

import com.fenvorio.neurology.R;

class PopupDismissListener
    implements android.widget.PopupWindow.OnDismissListener
{
    final NewsFragment fragment;

    PopupDismissListener(NewsFragment newsfragment)
    {
        fragment = newsfragment;
    }

    public void onDismiss()
    {
        fragment.expandButton.setImageResource(R.drawable.arrow_down);
    }
}
