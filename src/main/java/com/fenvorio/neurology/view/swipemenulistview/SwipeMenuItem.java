package com.fenvorio.neurology.view.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单中的一个按钮：背景、宽度（像素）、文字、文字大小（sp）和颜色。
 */
public class SwipeMenuItem {

	private final Context context;
	private Drawable background;
	private String title;
	/**
	 * The default 0 is fully transparent, so set a color for the title to show.
	 */
	private int titleColor;
	/**
	 * 0 keeps the TextView default size.
	 */
	private int titleSize;
	/**
	 * Pixels; also added to the row's menu width, so 0 hides the item.
	 */
	private int width;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	Drawable getBackground() {
		return background;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitle(int resId) {
		setTitle(context.getString(resId));
	}

	String getTitle() {
		return title;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	int getTitleColor() {
		return titleColor;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	int getTitleSize() {
		return titleSize;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	int getWidth() {
		return width;
	}
}
