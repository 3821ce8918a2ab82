/*
 * Builds each swipe menu for the history screen's question list, choosing the items by the row's
 * view type. Type 0 rows get a send item (发送, "send") in the title colour followed by a red delete
 * item (删除). Type 1 rows get only the red delete item. This order matches how
 * QuestionSwipeMenuListener2 reads menus: with two items, index 0 is send and index 1 is delete,
 * and with one item, index 0 is delete. All items share the same width, text size and white text.
 */
package com.fenvorio.neurology.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuItem;

class HistoryQuestionSwipeMenuCreator implements
        SwipeMenuCreator {

    final WriterCaseSeeHistoryActivity activity;

    HistoryQuestionSwipeMenuCreator(WriterCaseSeeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Any view type other than 0 or 1 matches no case and leaves the menu empty.
        switch (menu.getViewType()) {
            case 0:
                SwipeMenuItem sendItem = new SwipeMenuItem(
                        activity.getApplicationContext());
                sendItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.title_color)));
                // The 70 is in dp and is converted to pixels for the screen's density.
                sendItem.setWidth(DensityUtil.dpToPx(activity, 70));
                sendItem.setTitle("发送");
                sendItem.setTitleSize(13);
                sendItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(sendItem);

                // Added after the send item, so on type 0 rows delete is at index 1.
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        activity.getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.red)));
                deleteItem.setTitle("删除");
                deleteItem.setWidth(DensityUtil.dpToPx(activity, 70));
                deleteItem.setTitleSize(13);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
                break;
            // Type 1 rows offer only delete, so here it sits at index 0 and the menu has one item.
            case 1:
                SwipeMenuItem deleteItem2 = new SwipeMenuItem(
                        activity.getApplicationContext());
                deleteItem2.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.red)));
                deleteItem2.setTitle("删除");
                deleteItem2.setWidth(DensityUtil.dpToPx(activity, 70));
                deleteItem2.setTitleSize(13);
                deleteItem2.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem2);
                break;
        }
    }
}
