package com.fenvorio.neurology.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuItem;

/**
 * Builds the swipe menu for health file rows, which holds only a delete item at index 0.
 */
class HealthFileSwipeMenuCreator implements SwipeMenuCreator {

    final WriterCaseUpdateFirstEndActivity activity;

    HealthFileSwipeMenuCreator(WriterCaseUpdateFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity.getApplicationContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.red)));
        deleteItem.setTitle("删除");
        // A width of 70 dp keeps it the same size as the items in the question menu.
        deleteItem.setWidth(DensityUtil.dpToPx(activity, 70.0F));
        // set item title fontsize
        deleteItem.setTitleSize(13);
        // set item title font color
        deleteItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(deleteItem);

    }
}
