package com.fenvorio.neurology.activity.econindex;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuItem;

/**
 * Menu creator for {@link PatientCaseItemActivity}.
 */
class PatientCaseItemMenuCreator implements SwipeMenuCreator {
	final PatientCaseItemActivity activity;
	
	PatientCaseItemMenuCreator(PatientCaseItemActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void create(SwipeMenu menu) {
		// View type 0 rows get two items, send at index 0 and delete at index 1; type 1 rows get
		// delete only. QuestionSwipeMenuListener relies on this order and count.
		switch (menu.getViewType()) {
		case 0:
			// 发送
			SwipeMenuItem callItem = new SwipeMenuItem(
					activity.getApplicationContext());
			// set item background
			callItem.setBackground(new ColorDrawable(activity.getResources()
					.getColor(R.color.title_color)));
			// set item width
			callItem.setWidth(DensityUtil.dpToPx(activity, 70.0F));
			// set item title
			callItem.setTitle("发送");
			// set item title fontsize
			callItem.setTitleSize(13);
			// set item title font color
			callItem.setTitleColor(Color.WHITE);
			// add to menu
			menu.addMenuItem(callItem);
			
			// 删除
			SwipeMenuItem deleteItem = new SwipeMenuItem(
				activity.getApplicationContext());
			// set item background
			deleteItem.setBackground(new ColorDrawable(activity.getResources()
				.getColor(R.color.red)));
			// set item title
			deleteItem.setTitle("删除");
			// set item width
			deleteItem.setWidth(DensityUtil.dpToPx(activity, 70.0F));
			// set item title fontsize
			deleteItem.setTitleSize(13);
			// set item title font color
			deleteItem.setTitleColor(Color.WHITE);
			// add to menu
			menu.addMenuItem(deleteItem);
			break;
		case 1:
			SwipeMenuItem deleteItem1 = new SwipeMenuItem(
				activity.getApplicationContext());
			// set item background
			deleteItem1.setBackground(new ColorDrawable(activity.getResources()
				.getColor(R.color.red)));
			// set item title
			deleteItem1.setTitle("删除");
			// set item width
			deleteItem1.setWidth(DensityUtil.dpToPx(activity, 70.0F));
			// set item title fontsize
			deleteItem1.setTitleSize(13);
			// set item title font color
			deleteItem1.setTitleColor(Color.WHITE);
			// add to menu
			menu.addMenuItem(deleteItem1);
			break;
		default:
			break;
		}
	}
}
