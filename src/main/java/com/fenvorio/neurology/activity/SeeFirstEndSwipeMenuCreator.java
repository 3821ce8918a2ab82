package com.fenvorio.neurology.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuItem;

class SeeFirstEndSwipeMenuCreator implements SwipeMenuCreator {

    final WriterCaseSeeFirstEndActivity activity;

    SeeFirstEndSwipeMenuCreator(WriterCaseSeeFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        switch (menu.getViewType()) {
            case 0:
                SwipeMenuItem openItem = new SwipeMenuItem(activity.getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.title_color)));
                // set item width
                openItem.setWidth(DensityUtil.dpToPx(activity, 70));
                // set item title
                openItem.setTitle("发送");
                // set item title fontsize
                openItem.setTitleSize(13);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.red)));
                // set item title and width
                deleteItem.setTitle("删除");
                deleteItem.setWidth(DensityUtil.dpToPx(activity, 70));
                // set item title fontsize
                deleteItem.setTitleSize(13);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
                break;
            case 1:
                SwipeMenuItem deleteItem2 = new SwipeMenuItem(activity.getApplicationContext());
                // set item background
                deleteItem2.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.red)));
                // set item title and width
                deleteItem2.setTitle("删除");
                deleteItem2.setWidth(DensityUtil.dpToPx(activity, 70));
                // set item title fontsize
                deleteItem2.setTitleSize(13);
                // set item title font color
                deleteItem2.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem2);
                break;
        }

    }

}
