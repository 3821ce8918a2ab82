/*
 * Supplies the swipe menu for doctor rows. Each call adds exactly one delete item to the given
 * menu. The item's width and title size come from dimension resources and its title from a string
 * resource, so listeners receiving menu clicks see only this one action.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuItem;

/**
 * 会诊医生列表的侧滑菜单：只有一个红色的“删除”
 */
class DoctorSwipeMenuCreator implements SwipeMenuCreator {

	final Context context;

	DoctorSwipeMenuCreator(Context context) {
		this.context = context;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(context);
		// Both colours are opaque values built with Color.rgb: a strong background for the item
		// and a light grey for its title text.
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x45, 0x6c)));
		deleteItem.setWidth(context.getResources().getDimensionPixelSize(R.dimen.itemWidth));
		deleteItem.setTitleSize(context.getResources().getDimensionPixelSize(R.dimen.itemTextSize));
		deleteItem.setTitle(R.string.delete);
		deleteItem.setTitleColor(Color.rgb(0xEE, 0xEE, 0xEE));
		menu.addMenuItem(deleteItem);
	}
}
