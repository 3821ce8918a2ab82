package com.fenvorio.neurology.activity.econindex;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuItem;

/**
 * 我的会诊详情里会诊医生的侧滑菜单：只有一个红色的“删除”
 */
class MenuCreatorImpl implements SwipeMenuCreator {

	final GroupConsultationMyPatientItem activity;

	MenuCreatorImpl(GroupConsultationMyPatientItem activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x45, 0x6c)));
		deleteItem.setWidth(activity.getResources().getDimensionPixelSize(R.dimen.itemWidth));
		deleteItem.setTitleSize(activity.getResources().getDimensionPixelSize(R.dimen.itemTextSize));
		deleteItem.setTitle(R.string.delete);
		deleteItem.setTitleColor(Color.rgb(0xEE, 0xEE, 0xEE));
		menu.addMenuItem(deleteItem);
	}
}
