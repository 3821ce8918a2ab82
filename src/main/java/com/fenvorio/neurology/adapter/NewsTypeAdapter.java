/*
 * Shows news category names in a grid and highlights one of them. selectedIndex picks the cell
 * drawn in title_color with fake bold, and every other cell gets black, non-bold text. Callers
 * move the highlight with setSelectedIndex and must then have the grid redraw.
 */
package com.fenvorio.neurology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.NewsTypeBean;

import java.util.List;

/**
 * 新闻标题的适配器
 */
public class NewsTypeAdapter extends BaseAdapter {
	private List<NewsTypeBean> list;
	private Context context;
	/**
	 * Starts at 0, so the first category is highlighted before any selection; a value outside
	 * 0..count-1 leaves every cell unhighlighted.
	 */
	private int selectedIndex = 0;

	public NewsTypeAdapter(List<NewsTypeBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Returns the position itself rather than the bean, so callers read the bean from their own
	 * list.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Only stores the index; it does not notify the grid.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsTypeViewHolder holder = null;
		if (convertView == null) {
			holder = new NewsTypeViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.girdview_item_news_title, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.newsTitle);
			convertView.setTag(holder);
		} else {
			holder = (NewsTypeViewHolder) convertView.getTag();
		}
		NewsTypeBean newsTypeBean = list.get(position);
		holder.titleView.setText(newsTypeBean.getName());
		// Both branches set color and boldness, so a recycled cell that was highlighted loses it.
		// Example: with selectedIndex 2, cell 2 is colored and bold, while cells 0, 1 and 3 are
		// black and plain.
		if (position == selectedIndex) {
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.title_color));
			holder.titleView.getPaint().setFakeBoldText(true);
		} else {
			holder.titleView.setTextColor(context.getResources().getColor(
					android.R.color.black));
			holder.titleView.getPaint().setFakeBoldText(false);
		}

		return convertView;
	}

	class NewsTypeViewHolder {
		public TextView titleView;
	}
}
