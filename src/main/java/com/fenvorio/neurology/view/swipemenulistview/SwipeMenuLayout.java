package com.fenvorio.neurology.view.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 侧滑列表的一行：左边是适配器给的内容，右边（屏幕外）是菜单；横向滚动即露出菜单。
 */
class SwipeMenuLayout extends ViewGroup {

	private View contentView;
	private final LinearLayout menuView;
	SwipeMenu menu;
	/** 该行在适配器中的位置（不含刷新头） */
	int position;
	private int menuWidth;

	SwipeMenuLayout(Context context) {
		super(context);
		menuView = new LinearLayout(context);
		menuView.setOrientation(LinearLayout.HORIZONTAL);
		addView(menuView);
	}

	View getContentView() {
		return contentView;
	}

	int getMenuWidth() {
		return menuWidth;
	}

	@SuppressWarnings("deprecation")
	void bind(View content, SwipeMenu swipeMenu, int position, final SwipeMenuListView listView) {
		// Replaced only when the wrapped adapter returns a different view; index 0 keeps it before
		// the menu.
		if (contentView != content) {
			if (contentView != null) {
				removeView(contentView);
			}
			contentView = content;
			addView(content, 0);
		}
		this.menu = swipeMenu;
		this.position = position;
		// Buttons are rebuilt on every bind because the menu can differ per position.
		menuView.removeAllViews();
		menuWidth = 0;
		List<SwipeMenuItem> items = swipeMenu.getMenuItems();
		for (int i = 0; i < items.size(); i++) {
			SwipeMenuItem item = items.get(i);
			TextView itemView = new TextView(getContext());
			itemView.setGravity(Gravity.CENTER);
			itemView.setText(item.getTitle());
			itemView.setTextColor(item.getTitleColor());
			if (item.getTitleSize() > 0) {
				itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
			}
			itemView.setBackgroundDrawable(item.getBackground());
			final int index = i;
			itemView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listView.onMenuItemClick(SwipeMenuLayout.this, index);
				}
			});
			menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(),
					LinearLayout.LayoutParams.MATCH_PARENT));
			menuWidth += item.getWidth();
		}
		// A reused row must not keep showing the previous row's open menu.
		close();
	}

	/** 按横向偏移露出菜单，范围0到菜单宽度 */
	void swipe(int offset) {
		// Example: with menuWidth 300, 450 becomes 300 and -20 becomes 0.
		scrollTo(Math.max(0, Math.min(offset, menuWidth)), 0);
	}

	void open() {
		scrollTo(menuWidth, 0);
	}

	void close() {
		scrollTo(0, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Requires bind to have run; contentView is null before that.
		ViewGroup.LayoutParams params = contentView.getLayoutParams();
		// 内容占满行宽
		int contentWidthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				? widthMeasureSpec
				: MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
		// The content gets the full row width (unless unspecified), so the menu stays off screen
		// to its right.
		contentView.measure(contentWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, params.height));
		int width = resolveSize(contentView.getMeasuredWidth(), widthMeasureSpec);
		int height = contentView.getMeasuredHeight();
		// The menu is sized to the total button width and the content height.
		menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		contentView.layout(0, 0, width, height);
		// Laid out past the right edge; scrolling right by menuWidth brings it into view.
		menuView.layout(width, 0, width + menuWidth, height);
	}
}
