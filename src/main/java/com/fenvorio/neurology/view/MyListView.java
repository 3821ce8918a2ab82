/*
 * A swipe-menu list meant to sit inside a scrolling parent. onMeasure passes a very large AT_MOST
 * height, so the list measures tall enough for all its rows. setOnMenuItemClickListener adapts a
 * listener with no return value to the library's boolean one.
 */
package com.fenvorio.neurology.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

/**
 * 不滚动的侧滑菜单列表（放在ScrollView里，高度显示全部行）。
 */
public class MyListView extends SwipeMenuListView {

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnMenuItemClickListener(final OnMenuItemClickListener listener) {
		setOnMenuItemClickListener(listener == null ? null : new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				listener.onMenuItemClick(position, menu, index);
				// Always reports false to SwipeMenuListView, whatever the listener did.
				return false;
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits the size bits of a MeasureSpec, whose top two bits hold the
		// mode, so it acts as a very large limit.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	/** 侧滑菜单按钮点击监听 */
	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}
}
