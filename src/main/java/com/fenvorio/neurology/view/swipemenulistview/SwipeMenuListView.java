package com.fenvorio.neurology.view.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;

import com.fenvorio.neurology.view.PulldownListView;

/**
 * 带下拉刷新/加载更多的侧滑菜单列表：向左滑一行露出SwipeMenuCreator给出的按钮，
 * 点击按钮回调OnMenuItemClickListener(位置（不含刷新头）, 菜单, 按钮下标)。
 */
public class SwipeMenuListView extends PulldownListView {

	/**
	 * Gesture state: not decided yet, horizontal swipe, vertical scroll, or only closing a menu.
	 */
	private static final int TOUCH_NONE = 0;
	private static final int TOUCH_X = 1;
	private static final int TOUCH_Y = 2;
	/** 本次手势只用来关闭已打开的菜单 */
	private static final int TOUCH_IGNORE = 3;

	SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;

	private final int touchSlop;
	private int touchState = TOUCH_NONE;
	private float downX;
	private float downY;
	private int startScroll;
	/** 正在滑动的行 */
	private SwipeMenuLayout touchView;
	/** 菜单已打开的行 */
	private SwipeMenuLayout openView;

	public SwipeMenuListView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Wrapping makes every row a SwipeMenuLayout; null clears the adapter without a wrapper.
		super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	/** 菜单按钮被点击；监听返回false（或没有监听）时收起菜单 */
	void onMenuItemClick(SwipeMenuLayout layout, int index) {
		// layout.position is the row's position in the wrapped adapter.
		boolean keepOpen = menuItemClickListener != null
				&& menuItemClickListener.onMenuItemClick(layout.position, layout.menu, index);
		if (!keepOpen) {
			layout.close();
			if (openView == layout) {
				openView = null;
			}
		}
	}

	/** 行被复用时菜单会收起 */
	void onRowBound(SwipeMenuLayout layout) {
		if (openView == layout) {
			openView = null;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			touchState = TOUCH_NONE;
			// An invalid position or a header row gives no SwipeMenuLayout, so touchView becomes
			// null.
			int position = pointToPosition((int) downX, (int) downY);
			View child = getChildAt(position - getFirstVisiblePosition());
			touchView = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
			startScroll = touchView != null ? touchView.getScrollX() : 0;
			// 点在别的行上：先收起已打开的菜单
			if (openView != null && openView != touchView) {
				openView.close();
				openView = null;
				// Intercepting the whole gesture means it only closes the menu and reaches no row.
				touchState = TOUCH_IGNORE;
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Take the gesture from child views once it turns horizontal.
			if (touchState == TOUCH_NONE && isHorizontalSwipe(ev)) {
				touchState = TOUCH_X;
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private boolean isHorizontalSwipe(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		float dy = Math.abs(ev.getY() - downY);
		// Needs a row with a menu, movement past the slop, and more sideways than vertical.
		return touchView != null && touchView.getMenuWidth() > 0 && dx > touchSlop && dx > dy;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		if (touchState == TOUCH_IGNORE) {
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				touchState = TOUCH_NONE;
			}
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			if (touchState == TOUCH_NONE) {
				if (isHorizontalSwipe(ev)) {
					touchState = TOUCH_X;
					cancelListTouch(ev);
				} else if (Math.abs(ev.getY() - downY) > touchSlop) {
					touchState = TOUCH_Y;
				}
			}
			if (touchState == TOUCH_X) {
				// Dragging left makes the offset grow: from 0, moving 120 px left gives 120.
				touchView.swipe(startScroll - (int) (ev.getX() - downX));
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Example: with a 300 px menu, more than 150 px showing opens it.
			if (touchState == TOUCH_X) {
				touchState = TOUCH_NONE;
				// 露出超过一半就打开，否则收起
				if (touchView.getScrollX() > touchView.getMenuWidth() / 2) {
					touchView.open();
					openView = touchView;
				} else {
					touchView.close();
					if (openView == touchView) {
						openView = null;
					}
				}
				// Cancel so the list does not also run a click, scroll or pull for this gesture.
				cancelListTouch(ev);
				return true;
			}
			// A tap or vertical scroll ends here and is handled by the list as usual.
			touchState = TOUCH_NONE;
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** 横向滑动时取消列表自己的按下/滚动/下拉状态 */
	private void cancelListTouch(MotionEvent ev) {
		// A copy, so the caller's event is not altered.
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();
	}

	/** 侧滑菜单按钮点击监听；返回true保持菜单打开 */
	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}
}
