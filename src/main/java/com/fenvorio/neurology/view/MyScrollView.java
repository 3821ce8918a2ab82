/*
 * A ScrollView that reports the start of scrolling, each new position and the end of scrolling to
 * one listener. The end is found by waiting: each change reposts endCheck, so it runs only after
 * 100 ms with no movement and then checks whether the bottom is reached. No tracking happens while
 * no listener is set.
 */
package com.fenvorio.neurology.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 能监听滚动位置的ScrollView：滚动中不断回调当前位置，停下来后回调是否到了底部。
 */
public class MyScrollView extends ScrollView {

	/** 停止滚动的判断间隔（毫秒） */
	private static final int END_DELAY = 100;

	private ScrollListener listener;
	private boolean scrolling = false;

	private final Runnable endCheck = new Runnable() {
		@Override
		public void run() {
			scrolling = false;
			if (listener != null) {
				// At the bottom when scrollY plus the view's height reaches the child's height;
				// for example 1200 + 800 >= 2000.
				boolean toBottom = getChildCount() > 0
						&& getScrollY() + getHeight() >= getChildAt(0).getHeight();
				listener.onScrollEnd(toBottom);
			}
		}
	};

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollViewListener(ScrollListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener == null) {
			return;
		}
		// The flag makes onScrollBegin fire once per scroll, until endCheck clears it.
		if (!scrolling) {
			scrolling = true;
			listener.onScrollBegin();
		}
		listener.onScrollChanged(t);
		// Removing and reposting restarts the 100 ms wait on every change.
		removeCallbacks(endCheck);
		postDelayed(endCheck, END_DELAY);
	}

	/** 滚动监听 */
	public interface ScrollListener {
		/** 开始滚动 */
		default void onScrollBegin() {
		}

		/** 滚动中，y为当前的纵向滚动位置 */
		void onScrollChanged(int y);

		/** 停止滚动，toBottom表示是否已滚到底部 */
		void onScrollEnd(boolean toBottom);
	}
}
