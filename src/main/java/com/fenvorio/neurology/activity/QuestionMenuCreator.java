/*
 * Builds the swipe menu for each row of the form list. Rows of view type 0 get a send item
 * followed by a delete item; other rows get only delete. createItem gives both items the same
 * width, text size and white title.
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
 * 表单（计划问卷）列表的侧滑菜单：未发送的表单有“发送”和“删除”，已发送的只有“删除”
 */
class QuestionMenuCreator implements SwipeMenuCreator {

	final Activity activity;

	QuestionMenuCreator(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		// Order matters: QuestionMenuItemClickListener treats index 0 as send only when the menu
		// holds two items.
		if (menu.getViewType() == 0) {
			menu.addMenuItem(createItem("发送", R.color.title_color));
		}
		menu.addMenuItem(createItem("删除", R.color.red));
	}

	private SwipeMenuItem createItem(String title, int colorRes) {
		SwipeMenuItem item = new SwipeMenuItem(activity.getApplicationContext());
		item.setBackground(new ColorDrawable(activity.getResources().getColor(colorRes)));
		item.setTitle(title);
		// 70 dp converted to pixels for the current screen density.
		item.setWidth(DensityUtil.dpToPx(activity, 70.0F));
		item.setTitleSize(13);
		item.setTitleColor(Color.WHITE);
		return item;
	}
}
