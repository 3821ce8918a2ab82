/*
 * A ListView that, after drawing its rows, draws the header of the first visible row's section on
 * top, reusing one cached header view. The adapter must implement PinnedSectionedHeaderAdapter,
 * and the positions passed to it skip the ListView's own header views. When the next section's
 * header row comes within the pinned header's height, the pinned header is shifted up by the
 * overlap.
 */
package com.fenvorio.neurology.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表：当前第一可见行所在分组的标题固定在顶部，下一个分组标题上来时把它顶上去。
 * 适配器需实现PinnedSectionedHeaderAdapter。
 */
public class PinnedHeaderListView extends ListView {

	private PinnedSectionedHeaderAdapter sectionedAdapter;
	private View pinnedHeader;
	/**
	 * View type of the cached pinnedHeader, or -1 when there is none; it decides whether the view
	 * can be passed back as convertView.
	 */
	private int pinnedViewType = -1;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		sectionedAdapter = adapter instanceof PinnedSectionedHeaderAdapter
				? (PinnedSectionedHeaderAdapter) adapter : null;
		// Reset so a header built by the previous adapter is not reused.
		pinnedHeader = null;
		pinnedViewType = -1;
		super.setAdapter(adapter);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (sectionedAdapter == null || getChildCount() == 0) {
			return;
		}
		// Turns the ListView position into the adapter's data index by subtracting the added
		// header views.
		int position = getFirstVisiblePosition() - getHeaderViewsCount();
		int count = getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount();
		// Nothing is pinned while a header or footer view is the first visible row.
		if (position < 0 || position >= count) {
			return;
		}
		int section = sectionedAdapter.getSectionIndex(position);
		int viewType = sectionedAdapter.getHeaderViewType(section);
		pinnedHeader = sectionedAdapter.getHeaderView(section,
				viewType == pinnedViewType ? pinnedHeader : null, this);
		pinnedViewType = viewType;
		ViewGroup.LayoutParams params = pinnedHeader.getLayoutParams();
		// Uses the header's fixed layout height when one is set, and otherwise lets it take its
		// natural height.
		int heightSpec = params != null && params.height > 0
				? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), heightSpec);
		pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());

		// 下一个分组标题顶上来时，固定标题跟着上移
		float offset = 0;
		for (int i = 1; i < getChildCount(); i++) {
			int childPosition = position + i;
			// Only the first section header below the top row counts. Example: its top at 30 with
			// a pinned height of 50 gives an offset of -20, drawing the pinned header 20 pixels
			// higher.
			if (childPosition < count && sectionedAdapter.isSectionHeader(childPosition)) {
				int top = getChildAt(i).getTop();
				if (top < pinnedHeader.getMeasuredHeight()) {
					offset = top - pinnedHeader.getMeasuredHeight();
				}
				break;
			}
		}
		int saveCount = canvas.save();
		canvas.translate(0, offset);
		// Keeps the drawing within the header's height.
		canvas.clipRect(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
		pinnedHeader.draw(canvas);
		canvas.restoreToCount(saveCount);
	}

	/** 分组适配器 */
	public interface PinnedSectionedHeaderAdapter {
		int getSectionIndex(int position);

		boolean isSectionHeader(int position);

		int getHeaderViewType(int section);

		View getHeaderView(int section, View convertView, ViewGroup parent);
	}
}
