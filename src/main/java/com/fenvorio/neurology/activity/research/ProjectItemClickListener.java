/*
 * Opens the patient list for the tapped project, passing the project as a Serializable extra and
 * expecting a result under the list activity's requestCode. Header taps are ignored, and locked
 * projects only show a toast.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.ResearchProject;
import com.fenvorio.neurology.util.DialogUtils;

/**
 * 打开项目的患者列表，锁定期项目不允许操作
 */
class ProjectItemClickListener implements AdapterView.OnItemClickListener {

	final ResearchProjectListActivity activity;

	ProjectItemClickListener(ResearchProjectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 第0行是列表头
		if (position < 1) {
			return;
		}
		// Position p reads projects.get(p - 1), so the first project sits at position 1.
		ResearchProject project = activity.projects.get(position - 1);
		if (project.isProjectLockFlag()) {
			DialogUtils.showToast(activity, "锁定期项目不允许操作");
			return;
		}
		Intent intent = new Intent(activity, ResearchProjectPatientActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("project", project);
		intent.putExtras(bundle);
		// Starting for a result lets the list screen react when the patient screen returns.
		activity.startActivityForResult(intent, ResearchProjectListActivity.requestCode);
	}
}
