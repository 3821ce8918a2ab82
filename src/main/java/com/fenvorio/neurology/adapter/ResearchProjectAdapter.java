/*
 * Lists research projects by name, one text row per ReqPatientSelect, and reuses rows through a
 * holder in the view's tag.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.ReqPatientSelect;

import java.util.List;

public class ResearchProjectAdapter extends BaseAdapter {

private Activity activity;
	
	private List<ReqPatientSelect> projects;

	public ResearchProjectAdapter(Activity activity,List<ReqPatientSelect> projects) {
		this.activity = activity;
		this.projects = projects;
	}
	@Override
	public int getCount() {
		return projects.size();
	}
	@Override
	public Object getItem(int position) {
		// Returns null for every position, so no item object comes from the adapter; the data
		// lives only in the list passed to the constructor.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProjectViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ProjectViewHolder();
			convertView = View.inflate(activity, R.layout.list_item_research_project, null);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.project_tv_proname);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ProjectViewHolder)convertView.getTag();
		}
		
		// The list is read at bind time, so changes to it appear after the next rebind.
		String name = projects.get(position).getName();
		
		viewHolder.nameView.setText(name);
		
		return convertView;
	}
	/**
	 * Caches the project-name text view of a row.
	 */
	class ProjectViewHolder{
		
		private TextView nameView;
	}
	
}
