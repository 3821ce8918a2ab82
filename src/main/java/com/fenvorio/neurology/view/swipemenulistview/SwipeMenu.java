package com.fenvorio.neurology.view.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单：菜单项按添加顺序从左到右排列，点击回调里的index就是这里的下标。
 */
public class SwipeMenu {

	private final Context context;
	/**
	 * Order of addition is the index passed to the click listener.
	 */
	private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();
	/** 该行在适配器中的视图类型（getItemViewType） */
	private final int viewType;

	/**
	 * A new SwipeMenu is built on every row bind.
	 */
	SwipeMenu(Context context, int viewType) {
		this.context = context;
		this.viewType = viewType;
	}

	Context getContext() {
		return context;
	}

	public void addMenuItem(SwipeMenuItem item) {
		menuItems.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return menuItems;
	}

	public int getViewType() {
		return viewType;
	}
}
