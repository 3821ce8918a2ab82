/*
 * Builds the swipe menu for rows on the history screen. Every row, whatever its view type, gets
 * one red delete item (删除, "delete") with white title text at size 13, so that item is always at
 * index 0.
 */
package com.fenvorio.neurology.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuItem;

class DeleteSwipeMenuCreator2 implements SwipeMenuCreator {

    final WriterCaseSeeHistoryActivity activity;

    DeleteSwipeMenuCreator2(WriterCaseSeeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // The item is created with the application context, while colours and the dp conversion
        // use the activity.
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.red)));
        deleteItem.setTitle("删除");
        // The 70 is in dp and is converted to pixels for the screen density, so the item has the
        // same physical width on any display.
        deleteItem.setWidth(DensityUtil.dpToPx(activity, 70));
        deleteItem.setTitleSize(13);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }
}
