/*
 * Builds a swipe menu holding one red delete item. Because it is the only item added, it sits at
 * index 0.
 */
package com.fenvorio.neurology.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuItem;

/**
 * 附件（文件）列表的侧滑菜单：只有“删除”
 */
class FileMenuCreator implements SwipeMenuCreator {

	final Activity activity;

	FileMenuCreator(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		// The item is built with the application context. The activity is still used for the
		// colour resource and the dp conversion.
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.red)));
		deleteItem.setTitle("删除");
		// 70 dp is converted to pixels for the current screen density, so the button keeps the
		// same physical width across devices.
		deleteItem.setWidth(DensityUtil.dpToPx(activity, 70.0F));
		deleteItem.setTitleSize(13);
		deleteItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(deleteItem);
	}
}
