/*
 * Lists research projects by name; each row has a details arrow and a red dot that appears only
 * when the project's unread count is above zero. It shares its row layout with PlanAdapter but
 * sets the arrow drawable instead of a radio. Rows are recycled through a ViewHolder, and the
 * dot's visibility is set on every bind.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.ResearchProject;

import java.util.List;

public class ResearchProjectAdapter2 extends BaseAdapter {
	private Activity activity;
	private List<ResearchProject> projects;

	public ResearchProjectAdapter2(Activity activity, List<ResearchProject> projects) {
		this.activity = activity;
		this.projects = projects;
	}

	@Override
	public int getCount() {
		return this.projects.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView=View.inflate(this.activity, R.layout.list_item_research_project, null);
			viewHolder.nameView=(TextView) convertView.findViewById(R.id.project_tv_proname);
			viewHolder.unreadDot=(ImageView) convertView.findViewById(R.id.iv_notred);
			viewHolder.arrowView=(ImageView) convertView.findViewById(R.id.iv_details);
			// Set once at inflate time, since the arrow is the same for every project.
			viewHolder.arrowView.setBackgroundResource(R.drawable.details);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		ResearchProject project=this.projects.get(position);
		String name=project.getProjectName();
		int unread=project.getUnReadNum();
		project.getFlag();
		// Only a positive count shows the dot, e.g. 3 shows it, while 0 or a negative value hides
		// it.
		if (unread>0) {
			viewHolder.unreadDot.setVisibility(View.VISIBLE);
		}else {
			viewHolder.unreadDot.setVisibility(View.GONE);
		}
		
		viewHolder.nameView.setText(name);
		
		return convertView;
	}

	class ViewHolder {
		private TextView nameView; 
		private ImageView unreadDot; 
		private ImageView arrowView; 
	}
}
