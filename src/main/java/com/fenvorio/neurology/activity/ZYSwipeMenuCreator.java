/*
 * Builds each question row's swipe menu from its view type: type 0 gets a send button followed by
 * a delete button, type 1 gets a delete button alone, and any other type gets no buttons.
 * QuestionSwipeMenuListener reads the resulting item count to decide what index 0 means.
 */
package com.fenvorio.neurology.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuItem;

class ZYSwipeMenuCreator implements SwipeMenuCreator {
	final WriterCaseAddZYHistoryActivity activity;

	ZYSwipeMenuCreator(WriterCaseAddZYHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		switch (menu.getViewType()) {
		case 0:
			SwipeMenuItem sendItem = new SwipeMenuItem(
					activity.getApplicationContext());
			sendItem.setBackground(new ColorDrawable(activity.getResources()
					.getColor(R.color.title_color)));
			sendItem.setWidth(DensityUtil.dpToPx(activity, 70.0F));
			sendItem.setTitle("发送");
			sendItem.setTitleSize(13);
			sendItem.setTitleColor(Color.WHITE);
			// Send is added first, so it takes index 0 and delete takes index 1; swapping the
			// order would swap the labels against the actions QuestionSwipeMenuListener runs.
			menu.addMenuItem(sendItem);
			SwipeMenuItem deleteItem = new SwipeMenuItem(
					activity.getApplicationContext());
			deleteItem.setBackground(new ColorDrawable(activity.getResources()
					.getColor(R.color.red)));
			deleteItem.setTitle("删除");
			deleteItem.setWidth(DensityUtil.dpToPx(activity, 70.0F));
			deleteItem.setTitleSize(13);
			deleteItem.setTitleColor(Color.WHITE);
			menu.addMenuItem(deleteItem);
			break;
		case 1:
			// The one-item menu puts delete at index 0, which QuestionSwipeMenuListener treats as
			// delete because the menu size is 1.
			deleteItem = new SwipeMenuItem(activity.getApplicationContext());
			deleteItem.setBackground(new ColorDrawable(activity.getResources()
					.getColor(R.color.red)));
			deleteItem.setTitle("删除");
			deleteItem.setWidth(DensityUtil.dpToPx(activity, 70.0F));
			deleteItem.setTitleSize(13);
			deleteItem.setTitleColor(Color.WHITE);
			menu.addMenuItem(deleteItem);
		default:
			break;

		}
	}
}
