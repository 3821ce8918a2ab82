/*
 * Sets a list or grid's height to fit all its rows, for use inside a ScrollView.
 */
package com.fenvorio.neurology.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {

	/**
	 * @Description 列表/网格放在ScrollView里时，高度设为所有行高之和。
	 *              ExpandableListView 的适配器按展开状态平铺分组和子项，同样适用。
	 */
	public static void setListViewHeight(AbsListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			// Without an adapter, the height is left as it is.
			return;
		}
		int columns = 1;
		int spacing = 0;
		if (listView instanceof GridView) {
			GridView gridView = (GridView) listView;
			// getNumColumns can be below 1 before layout, which would break the row division, so 1
			// is the floor.
			columns = Math.max(gridView.getNumColumns(), 1);
			spacing = gridView.getVerticalSpacing();
		} else if (listView instanceof ListView) {
			spacing = ((ListView) listView).getDividerHeight();
		}
		int count = adapter.getCount();
		// 网格的行数 = 条目数 / 列数，向上取整
		int rows = (count + columns - 1) / columns;
		int totalHeight = 0;
		for (int row = 0; row < rows; row++) {
			int rowHeight = 0;
			for (int i = row * columns; i < Math.min(count, (row + 1) * columns); i++) {
				// Each item view is built fresh, with no recycled view, and measured without
				// constraints; each row takes the height of its tallest item.
				View item = adapter.getView(i, null, listView);
				item.measure(0, 0);
				rowHeight = Math.max(rowHeight, item.getMeasuredHeight());
			}
			totalHeight += rowHeight;
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// For example, 7 items in 3 columns make 3 rows; rows of 100px with 10px spacing give 300
		// + 20, plus padding. An empty adapter gives the padding only.
		params.height = totalHeight + spacing * Math.max(rows - 1, 0)
				+ listView.getPaddingTop() + listView.getPaddingBottom();
		listView.setLayoutParams(params);
	}
}
