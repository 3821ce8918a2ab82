package com.fenvorio.neurology.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuItem;

/**
 * Builds the swipe menu for question rows.
 */
class QuestionSwipeMenuCreator implements SwipeMenuCreator {

    final WriterCaseUpdateFirstEndActivity activity;

    QuestionSwipeMenuCreator(WriterCaseUpdateFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // View type 0 gets a send item then a delete item, type 1 gets delete only, and any other
        // type gets an empty menu.
        switch (menu.getViewType()) {
            case 0:
                // The send item must stay at index 0, because the click listener acts on menu item
                // indexes.
                SwipeMenuItem sendItem = new SwipeMenuItem(
                        activity.getApplicationContext());
                sendItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.title_color)));
                // set item width
                sendItem.setWidth(DensityUtil.dpToPx(activity, 70.0F));
                // set item title
                sendItem.setTitle("发送");
                // set item title fontsize
                sendItem.setTitleSize(13);
                // set item title font color
                sendItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(sendItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        activity.getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.red)));
                // Delete sits at index 1 in the type 0 menu and has the same 70 dp width and 13
                // title size as send.
                deleteItem.setTitle("删除");
                deleteItem.setWidth(DensityUtil.dpToPx(activity, 70.0F));
                // set item title fontsize
                deleteItem.setTitleSize(13);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
                break;
            // The type 1 menu holds only delete, so delete is at index 0.
            case 1:
                // create "delete" item
                SwipeMenuItem deleteItem1 = new SwipeMenuItem(
                        activity.getApplicationContext());
                // set item background
                deleteItem1.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.red)));
                deleteItem1.setTitle("删除");
                deleteItem1.setWidth(DensityUtil.dpToPx(activity, 70.0F));
                // set item title fontsize
                deleteItem1.setTitleSize(13);
                // set item title font color
                deleteItem1.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem1);
                break;
        }

    }
}
