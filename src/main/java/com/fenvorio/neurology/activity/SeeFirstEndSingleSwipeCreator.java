/*
 * Builds a swipe menu with a single red "删除" (delete) item. A one-item menu is what
 * SeeFirstEndSwipeListener treats as delete-only, so index 0 of this menu deletes.
 */
package com.fenvorio.neurology.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuItem;

class SeeFirstEndSingleSwipeCreator implements SwipeMenuCreator {

    final WriterCaseSeeFirstEndActivity activity;

    SeeFirstEndSingleSwipeCreator(WriterCaseSeeFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.red)));
        // set item title and width
        deleteItem.setTitle("删除");
        // The width is given as 70 dp and turned into pixels through DensityUtil, so the item has
        // the same physical size on any screen. This matches the items of the two-item menus.
        deleteItem.setWidth(DensityUtil.dpToPx(activity, 70));
        // set item title fontsize
        deleteItem.setTitleSize(13);
        // set item title font color
        deleteItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(deleteItem);
    }

}
