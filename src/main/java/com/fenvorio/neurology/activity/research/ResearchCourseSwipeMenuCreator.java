/*
 * Builds a single red delete item for every swipe menu in the list, regardless of the row's view
 * type. The item is 70 dp wide with white text of size 13 and the red color resource as
 * background.
 */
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
class ResearchCourseSwipeMenuCreator implements SwipeMenuCreator {

	/**
	 * Gives both the application context for the item and the resources and density for sizing.
	 */
	final ResearchCourseElvItemActivity activity;

	ResearchCourseSwipeMenuCreator(
			ResearchCourseElvItemActivity researchCourseElvItemActivity) {
		activity = researchCourseElvItemActivity;
	}

	/**
	 * Called per menu; each call adds exactly one item, so any click on this menu has index 0.
	 */
	@Override
	public void create(SwipeMenu menu) {
		// create "delete" item
		SwipeMenuItem deleteItem = new SwipeMenuItem(
				activity.getApplicationContext());
		// set item background
		deleteItem.setBackground(new ColorDrawable(activity.getResources()
				.getColor(R.color.red)));
		// set item title and width
		deleteItem.setTitle("删除");
		// 70 is in dp and is turned into pixels for the current screen density, so the button
		// keeps its physical width across devices.
		deleteItem.setWidth(DensityUtil.dpToPx(activity, 70));
		// A plain number passed to SwipeMenuItem; its unit depends on that class.
		deleteItem.setTitleSize(13);
		// White text on the red background.
		deleteItem.setTitleColor(Color.WHITE);
		// add to menu
		menu.addMenuItem(deleteItem);
	}
}
