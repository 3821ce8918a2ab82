/*
 * Lists ResearchProject entries with the name, a summary line and a check icon that is shown when
 * isCheck is true. The summary line holds the start date, an ownership label and the share user
 * name. The ownership type code is mapped to its display label before the summary is built.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.ResearchProject;

import java.util.List;

public class ProjectSelectAdapter extends BaseAdapter {
	private Activity activity;
	private List<ResearchProject> list;

	public ProjectSelectAdapter(Activity activity, List<ResearchProject> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProjectSelectViewHolder holder = null;

		if (convertView == null) {
			holder = new ProjectSelectViewHolder();
			convertView = View.inflate(activity, R.layout.list_item_projectselect, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.project_tv_name);
			holder.otherView = (TextView) convertView.findViewById(R.id.project_tv_other);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.project_iv_check);
			convertView.setTag(holder);
		} else {
			holder = (ProjectSelectViewHolder) convertView.getTag();
		}

		ResearchProject researchProject = list.get(position);
		String projectName = researchProject.getProjectName();
		boolean isCheck = researchProject.isCheck();
		
		// Mapping: a null or empty code gives the first label, "authorizeinfo" the second and
		// "assist" the third; any other code is shown unchanged.
		String typeStr = researchProject.getProjectOwnType();
		if (TextUtils.isEmpty(typeStr)) {
			typeStr = "自由";
		}else if ("authorizeinfo".equals(typeStr)) {
			typeStr = "共享";
		}else if ("assist".equals(typeStr)) {
			typeStr = "助手";
		}
		
		String shareUserName = researchProject.getShareUserName();
		String startDate = researchProject.getStart_date();

		holder.nameView.setText(projectName);
		// Example: a start date D, the code "assist" and user U give "D | 助手 | U".
		holder.otherView.setText(startDate+" | "+typeStr+" | "+shareUserName);
		
		// Both branches set visibility, with GONE rather than INVISIBLE, so a recycled row never
		// keeps a stale check icon.
		if (isCheck) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ProjectSelectViewHolder {
		private TextView nameView;
		private TextView otherView;
		private ImageView checkIcon;
	}
}
