package com.fenvorio.neurology.activity.research;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuItem;

// 只含"删除"项的滑动菜单创建器
class ResearchQuestionDeleteMenuCreator implements SwipeMenuCreator {

	final ResearchPatientElvItemActivity activity;
	
	
	ResearchQuestionDeleteMenuCreator(ResearchPatientElvItemActivity activity) {
		this.activity = activity;
	}

	/**
	 * Builds a single red delete item, so its click arrives as index 0.
	 */
	@Override
	public void create(SwipeMenu menu) {
		// 向menu中添加"删除"行为项
		// create "删除" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
        		activity.getApplicationContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(activity
                .getResources().getColor(R.color.red)));
        // set item title
        deleteItem.setTitle("删除");
        // set item width
        deleteItem.setWidth(DensityUtil.dpToPx(activity, 70));
        // set item title fontsize
        deleteItem.setTitleSize(13);
        // set item title font color
        deleteItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(deleteItem);
	}
}
