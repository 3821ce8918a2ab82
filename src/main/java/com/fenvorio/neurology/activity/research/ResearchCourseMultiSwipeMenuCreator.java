package com.fenvorio.neurology.activity.research;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuItem;

/**
 * Swipe menu creator in listview.
 */
class ResearchCourseMultiSwipeMenuCreator implements SwipeMenuCreator {

	final ResearchCourseElvItemActivity activity;

	ResearchCourseMultiSwipeMenuCreator(
			ResearchCourseElvItemActivity researchCourseElvItemActivity) {
		activity = researchCourseElvItemActivity;
	}

	@Override
	public void create(SwipeMenu menu) {
		int viewType = menu.getViewType();

		switch (viewType) {
		case 0:
			SwipeMenuItem refreshItem = new SwipeMenuItem(activity.getApplicationContext());
			// set item background
			refreshItem.setBackground(new ColorDrawable(activity.getResources()
					.getColor(R.color.title_color)));
			// set item width
			refreshItem.setWidth(DensityUtil.dpToPx(activity, 70));
			// set item title
			refreshItem.setTitle("发送");
			// set item title fontsize
			refreshItem.setTitleSize(13);
			// set item title font color
			refreshItem.setTitleColor(Color.WHITE);
			// add to menu
			menu.addMenuItem(refreshItem);

			// create "delete" item
			SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
			// set item background
			deleteItem.setBackground(new ColorDrawable(activity.getResources()
					.getColor(R.color.red)));
			// set item title and width
			deleteItem.setTitle("删除");
			deleteItem.setWidth(DensityUtil.dpToPx(activity, 70));
			deleteItem.setTitleSize(13);
			deleteItem.setTitleColor(Color.WHITE);
			// add to menu
			menu.addMenuItem(deleteItem);
			break;
		case 1:
			// create "delete" item
			SwipeMenuItem singleDeleteItem = new SwipeMenuItem(activity.getApplicationContext());
			// set item background
			singleDeleteItem.setBackground(new ColorDrawable(activity.getResources()
					.getColor(R.color.red)));
			// set item title and width
			singleDeleteItem.setTitle("删除");
			singleDeleteItem.setWidth(DensityUtil.dpToPx(activity, 70));
			singleDeleteItem.setTitleSize(13);
			singleDeleteItem.setTitleColor(Color.WHITE);
			// add to menu
			menu.addMenuItem(singleDeleteItem);
			break;
		}
	}
}
