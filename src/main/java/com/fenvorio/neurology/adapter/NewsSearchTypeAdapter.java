/*
 * Shows the name of each NewsSearchTypeBean in a grid cell, inflating girdview_item once per new
 * cell and reusing cells through a holder kept in the view tag.
 */
package com.fenvorio.neurology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.NewsSearchTypeBean;

import java.util.List;

/**
 * 搜索关键词的适配器
 */
public class NewsSearchTypeAdapter extends BaseAdapter {
	private Context context;
	private List<NewsSearchTypeBean> searchTypes;

	/**
	 * The list is held by reference, so entries the caller changes appear once the grid redraws.
	 */
	public NewsSearchTypeAdapter(Context context, List<NewsSearchTypeBean> searchTypes) {
		this.context = context;
		this.searchTypes = searchTypes;
	}

	@Override
	public int getCount() {
		return searchTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return searchTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchTypeViewHolder holder = null;
		// Only new cells are inflated and cached; a recycled cell just gets its text replaced.
		if (convertView == null) {
			holder = new SearchTypeViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.girdview_item, null);
			holder.keyWords = (TextView) convertView
					.findViewById(R.id.keyWords);
			convertView.setTag(holder);
		} else {
			holder = (SearchTypeViewHolder) convertView.getTag();
		}
		String name = searchTypes.get(position).getName();
		holder.keyWords.setText(name);
		return convertView;
	}

	/**
	 * Holds the single TextView of a cell and is stored as that cell's tag.
	 */
	public class SearchTypeViewHolder {
		private TextView keyWords;
	}

}
