/*
 * Lists ProjectPlanBean entries by their main plan name, reusing rows through a holder in the tag.
 * It also stores a selectedIndex for callers, but getView never reads it, so rows look the same
 * whichever one is selected.
 */
package com.fenvorio.neurology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.ProjectPlanBean;

import java.util.List;

/**
 * 项目方案的适配器
 */
public class ProjectPlanAdapter extends BaseAdapter {
	private List<ProjectPlanBean> list;
	private Context context;
	/**
	 * Starts at 0 as an int field, and only the getter and setter touch it.
	 */
	private int selectedIndex;

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public ProjectPlanAdapter(List<ProjectPlanBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	/**
	 * Swaps the list reference without notifying, so the list view must be redrawn.
	 */
	public void setList(List<ProjectPlanBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProjectPlanViewHolder holder = null;

		if (convertView == null) {
			holder = new ProjectPlanViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_projectplan, null);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.itemContent);
			convertView.setTag(holder);
		} else {
			holder = (ProjectPlanViewHolder) convertView.getTag();
		}
		ProjectPlanBean projectPlanBean = list.get(position);
		// Only the plan's main name is shown in the row.
		holder.contentView.setText(projectPlanBean.getPlanMainName());
		return convertView;
	}

	class ProjectPlanViewHolder {
		public TextView contentView = null;
	}
}
