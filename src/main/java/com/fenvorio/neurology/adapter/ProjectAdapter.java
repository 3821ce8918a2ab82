/*
 * Lists research projects by name only, one text row per project, reusing inflated rows through a
 * view holder that caches the name view. The list is held by reference, so the caller's changes to
 * it appear after notifyDataSetChanged.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.ResearchProject;

import java.util.List;

public class ProjectAdapter extends BaseAdapter {

	private Activity activity;
	private List<ResearchProject> projects;

	public ProjectAdapter(Activity activity, List<ResearchProject> projects) {
		this.activity = activity;
		this.projects = projects;
	}

	public int getCount() {
		return projects.size();
	}

	public Object getItem(int position) {
		return projects.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ProjectViewHolder holder = null;
		// The holder is created only with a freshly inflated row and stored as its tag. Recycled
		// rows read it back instead of repeating findViewById.
		if (convertView == null) {
			holder = new ProjectViewHolder();
			convertView = View.inflate(activity, R.layout.list_item_research_project, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.project_tv_proname);
			convertView.setTag(holder);
		} else {
			holder = (ProjectViewHolder) convertView.getTag();
		}

		ResearchProject patientProject = projects.get(position);
		String projectName = patientProject.getProjectName();
		holder.nameView.setText(projectName);
		return convertView;
	}

	class ProjectViewHolder {
		private TextView nameView;
	}
}
