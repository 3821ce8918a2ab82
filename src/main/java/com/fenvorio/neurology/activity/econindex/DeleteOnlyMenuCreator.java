package com.fenvorio.neurology.activity.econindex;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuItem;

/**
 * Creator for swipe menu show actions.
 */
class DeleteOnlyMenuCreator implements SwipeMenuCreator {
	final PatientCaseItemActivity activity;
	
	DeleteOnlyMenuCreator(PatientCaseItemActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void create(SwipeMenu menu) {
		// create "delete" item
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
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
	}
}
