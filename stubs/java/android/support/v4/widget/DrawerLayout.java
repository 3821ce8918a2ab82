/*
 * Drawers here open and close at once with no animation or dragging, onDrawerStateChanged is never
 * called, and a child tagged "LEFT" counts as a left drawer; the support library's DrawerLayout
 * slides drawers, reports drag states and goes only by layout gravity.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's DrawerLayout, which support-v4 r7 (the one served) lacks.
 * Child 0 is the content; a later child with layout_gravity left/start (or tag "LEFT") or right/end
 * is a drawer, hidden while closed and shown while open. Opening and closing are immediate (no
 * dragging): the listener hears the slide at 1 or 0, then opened or closed.
 */
public class DrawerLayout extends FrameLayout {

	public interface DrawerListener {

		void onDrawerSlide(View drawerView, float slideOffset);

		void onDrawerOpened(View drawerView);

		void onDrawerClosed(View drawerView);

		void onDrawerStateChanged(int newState);
	}

	private final List<View> openDrawers = new ArrayList<View>();
	private DrawerListener listener;

	public DrawerLayout(Context context) {
		super(context);
	}

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		if (indexOfChild(child) > 0 && isDrawer(child) && !openDrawers.contains(child)) {
			child.setVisibility(INVISIBLE); // 关着的抽屉不显示（仍参与测量，滑动时可取宽度）
		}
	}

	public void setDrawerListener(DrawerListener listener) {
		this.listener = listener;
	}

	public void openDrawer(int gravity) {
		View drawer = findDrawer(gravity);
		if (drawer == null) {
			throw new IllegalArgumentException("没有 gravity 为 " + gravity + " 的抽屉");
		}
		if (openDrawers.contains(drawer)) {
			return;
		}
		openDrawers.add(drawer);
		drawer.setVisibility(VISIBLE);
		if (listener != null) {
			listener.onDrawerSlide(drawer, 1f);
			listener.onDrawerOpened(drawer);
		}
	}

	public void closeDrawers() {
		while (!openDrawers.isEmpty()) {
			View drawer = openDrawers.remove(0);
			if (listener != null) {
				listener.onDrawerSlide(drawer, 0f);
				listener.onDrawerClosed(drawer);
			}
			drawer.setVisibility(INVISIBLE);
		}
	}

	public boolean isDrawerOpen(int gravity) {
		View drawer = findDrawer(gravity);
		return drawer != null && openDrawers.contains(drawer);
	}

	private View findDrawer(int gravity) {
		int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
		for (int i = 1; i < getChildCount(); i++) {
			if (side(getChildAt(i)) == side) {
				return getChildAt(i);
			}
		}
		return null;
	}

	private boolean isDrawer(View child) {
		int side = side(child);
		return side == Gravity.LEFT || side == Gravity.RIGHT;
	}

	/** 子视图所在的一侧：Gravity.LEFT、Gravity.RIGHT，其余为别的值 */
	private int side(View child) {
		if ("LEFT".equals(child.getTag())) {
			return Gravity.LEFT;
		}
		int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
		if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
			return Gravity.NO_GRAVITY;
		}
		return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
	}
}
