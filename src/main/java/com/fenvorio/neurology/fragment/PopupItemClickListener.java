/*
 * Tapping a cell in the popup's title grid selects the tab at the same index i, then closes the
 * popup.
 */
package com.fenvorio.neurology.fragment;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final NewsFragment fragment;

    PopupItemClickListener(NewsFragment newsfragment)
    {
        fragment = newsfragment;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        fragment.tabIndicator.setCurrentItem(i);
        fragment.titlePopup.dismiss();
    }
}
