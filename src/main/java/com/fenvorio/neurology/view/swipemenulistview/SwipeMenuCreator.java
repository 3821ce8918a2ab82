package com.fenvorio.neurology.view.swipemenulistview;

/**
 * 为每一行创建侧滑菜单（可按menu.getViewType()区分）。
 */
public interface SwipeMenuCreator {
	/**
	 * Runs on every row bind with an empty menu; it should only add items.
	 */
	void create(SwipeMenu menu);
}
