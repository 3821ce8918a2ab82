/*
 * A ListView with a pull-to-refresh header and a load-more footer, both built in code. The header
 * wrapper holds headerContainer, whose height is how much of the header shows. onTouchEvent grows
 * it with a damped drag while the first row is visible, and releasing after pulling past
 * headerHeight starts a refresh. Load more starts from a footer click or from scrolling to the
 * last row, and only when enabled. The refreshing and loading flags block repeat callbacks until
 * the caller calls stopRefresh or stopLoadMore.
 */
package com.fenvorio.neurology.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 第0行是刷新头（所以条目点击的位置要减1），最后一行是“查看更多”底部。
 * 头部拉出超过自身高度后松手即刷新；滑到底部或点击底部即加载更多（需先setPullLoadEnable(true)）。
 */
public class PulldownListView extends ListView implements AbsListView.OnScrollListener {

	/** 下拉的阻尼系数 */
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * Display states; READY is used only by the header.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;

	private PulldownListener listener;

	// 刷新头：headerContainer的高度就是头部露出的高度
	private LinearLayout headerContainer;
	private TextView headerHint;
	private TextView headerTime;
	private ProgressBar headerProgress;
	private int headerHeight;
	private boolean enablePullRefresh = true;
	private boolean refreshing = false;

	// 底部：加载更多
	private LinearLayout footerContent;
	private TextView footerHint;
	private ProgressBar footerProgress;
	private boolean enablePullLoad = false;
	private boolean loading = false;

	/**
	 * -1 means there is no reference point for the next move yet.
	 */
	private float lastY = -1;
	/**
	 * Kept so onScroll loads more only while the list is being scrolled, not when it is laid out
	 * while idle.
	 */
	private int scrollState = SCROLL_STATE_IDLE;

	public PulldownListView(Context context) {
		super(context);
		initView(context);
	}

	public PulldownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		headerHeight = dp(60);
		// 刷新头
		LinearLayout header = new LinearLayout(context);
		headerContainer = new LinearLayout(context);
		// Gravity BOTTOM keeps the content at the bottom, so pulling reveals it from its lower
		// edge up.
		headerContainer.setGravity(Gravity.BOTTOM);
		LinearLayout headerContent = new LinearLayout(context);
		headerContent.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerProgress.setVisibility(View.GONE);
		headerContent.addView(headerProgress);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER);
		texts.setPadding(dp(10), 0, 0, 0);
		headerHint = newText(context, "下拉刷新");
		headerTime = newText(context, "");
		headerTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		headerTime.setVisibility(View.GONE);
		texts.addView(headerHint);
		texts.addView(headerTime);
		headerContent.addView(texts);
		// The content is always headerHeight tall; the container starts at 0, which hides it.
		headerContainer.addView(headerContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));
		header.addView(headerContainer, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// Passing false for isSelectable stops the header from being clicked as an item.
		addHeaderView(header, null, false);

		// 底部
		LinearLayout footer = new LinearLayout(context);
		footerContent = new LinearLayout(context);
		footerContent.setGravity(Gravity.CENTER);
		footerContent.setPadding(0, dp(12), 0, dp(12));
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerProgress.setVisibility(View.GONE);
		footerHint = newText(context, "查看更多");
		footerHint.setPadding(dp(10), 0, 0, 0);
		footerContent.addView(footerProgress);
		footerContent.addView(footerHint);
		// Stays hidden until setPullLoadEnable(true).
		footerContent.setVisibility(View.GONE);
		footer.addView(footerContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);

		// Registered through super; a later setOnScrollListener call replaces this listener and
		// stops the automatic load-more.
		super.setOnScrollListener(this);
	}

	private TextView newText(Context context, String text) {
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTextColor(Color.GRAY);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		return textView;
	}

	/**
	 * The int cast rounds down, so 10.7 px becomes 10.
	 */
	final int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/** 设置下拉刷新、上拉加载的监听 */
	public void setPulldownListViewListener(PulldownListener listener) {
		this.listener = listener;
	}

	/** 是否允许下拉刷新 */
	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		if (!enable) {
			// Collapses the header at once.
			setVisibleHeight(0);
		}
	}

	/** 是否允许加载更多（显示“查看更多”底部） */
	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (enable) {
			// Clears any pending loading flag so the footer goes back to "查看更多".
			loading = false;
			setFooterState(STATE_NORMAL);
			footerContent.setVisibility(View.VISIBLE);
		} else {
			footerContent.setVisibility(View.GONE);
		}
	}

	/** 刷新头上显示的最近更新时间 */
	public void setRefreshTime(String time) {
		headerTime.setText("最近更新：" + time);
		headerTime.setVisibility(View.VISIBLE);
	}

	/** 开始刷新：露出刷新头并通知监听 */
	public void startRefresh() {
		if (!enablePullRefresh || refreshing) {
			return;
		}
		refreshing = true;
		setHeaderState(STATE_LOADING);
		// Reveals the full header, which also covers refreshes started from code.
		setVisibleHeight(headerHeight);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	/** 刷新完成，收起刷新头 */
	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			setHeaderState(STATE_NORMAL);
			setVisibleHeight(0);
		}
	}

	/** 开始加载更多并通知监听 */
	public void startLoadMore() {
		if (!enablePullLoad || loading) {
			return;
		}
		loading = true;
		setFooterState(STATE_LOADING);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	/** 加载更多完成 */
	public void stopLoadMore() {
		if (loading) {
			loading = false;
			setFooterState(STATE_NORMAL);
		}
	}

	private int getVisibleHeight() {
		return headerContainer.getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
		// Negative heights clamp to 0, so dragging up closes the header but never shrinks it
		// further.
		params.height = Math.max(height, 0);
		headerContainer.setLayoutParams(params);
	}

	private void setHeaderState(int state) {
		headerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		if (state == STATE_READY) {
			headerHint.setText("松开刷新");
		} else if (state == STATE_LOADING) {
			headerHint.setText("正在加载...");
		} else {
			headerHint.setText("下拉刷新");
		}
	}

	private void setFooterState(int state) {
		footerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		footerHint.setText(state == STATE_LOADING ? "正在加载..." : "查看更多");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Handles a move that arrives without a down event by taking its own y as the reference.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw screen y does not change when the list itself scrolls.
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// 列表在顶部时，往下拉会拉出刷新头
			if (enablePullRefresh && getFirstVisiblePosition() == 0
					&& (getVisibleHeight() > 0 || deltaY > 0)) {
				setVisibleHeight(getVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
				if (!refreshing) {
					// Example: with headerHeight 60, a visible height of 70 shows "松开刷新".
					setHeaderState(getVisibleHeight() > headerHeight ? STATE_READY : STATE_NORMAL);
				}
				// Keeps the list at its top while the header height changes.
				setSelection(0);
			}
			break;
		default:
			// Up, cancel and other actions end the drag: the reference is dropped and the header
			// settles.
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				if (enablePullRefresh && !refreshing && getVisibleHeight() > headerHeight) {
					startRefresh();
				}
				// 松手后：刷新中停在头部高度，否则收起
				if (!refreshing) {
					setVisibleHeight(0);
				} else if (getVisibleHeight() > headerHeight) {
					setVisibleHeight(headerHeight);
				}
			}
			break;
		}
		// super receives every event, so normal scrolling and item clicks still work.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// 用户滑到底部（底部可见）时加载更多
		if (scrollState != SCROLL_STATE_IDLE && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			startLoadMore();
		}
	}

	/** 下拉刷新、上拉加载更多的监听 */
	public interface PulldownListener {
		void onRefresh();

		void onLoadMore();
	}
}
