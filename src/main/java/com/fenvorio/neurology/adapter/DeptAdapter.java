/*
 * Lists department names, reusing the research project row layout and caching its single name view
 * in a DeptViewHolder tag so recycled rows skip the lookup.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.DeptBean;

import java.util.List;

public class DeptAdapter extends BaseAdapter {
	private Activity activity;
	private List<DeptBean> depts;

	public DeptAdapter(Activity activity, List<DeptBean> depts) {
		this.activity = activity;
		this.depts = depts;
	}

	@Override
	public int getCount() {
		return depts.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so a DeptBean can only be reached through the list
		// passed to the constructor.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeptViewHolder holder;
		if (convertView == null) {
			holder = new DeptViewHolder();
			convertView = View.inflate(activity, R.layout.list_item_research_project, null);
			holder.nameView = (TextView)convertView.findViewById(R.id.project_tv_proname);
			convertView.setTag(holder);
		} else {
			holder = (DeptViewHolder)convertView.getTag();
		}
		
		// Each bind sets only the name, the one field the row shows.
		DeptBean bean = depts.get(position);
		String name = bean.getDeptName();
		holder.nameView.setText(name);
		
		return convertView;
	}
	
	class DeptViewHolder {
		private TextView nameView;
	}

}
