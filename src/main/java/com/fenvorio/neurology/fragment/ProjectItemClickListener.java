/*
 * Opens the patient page for a tapped research project unless the project is locked. An analytics
 * event carrying the project name is logged first.
 */
package com.fenvorio.neurology.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.activity.research.ResearchProjectPatientActivity;
import com.fenvorio.neurology.bean.ResearchProject;
import com.fenvorio.neurology.util.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class ProjectItemClickListener implements AdapterView.OnItemClickListener {

	protected final ResearchDoctorFragment fragment;

	ProjectItemClickListener(ResearchDoctorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position < 1)
			return;

		// researchProjects and selectedProject are static on ResearchDoctorFragment, so every
		// instance shares the selection; position n maps to index n-1.
		ResearchProject selectedProject = ResearchDoctorFragment.researchProjects
				.get(position - 1);
		// The selection is recorded before the lock check, so it changes even when a locked
		// project is refused with a toast.
		ResearchDoctorFragment.selectedProject = position - 1;

		if (selectedProject.isProjectLockFlag()) {
			DialogUtils.showToast(fragment.getHostActivity(), "锁定期项目不允许操作");
			return;
		}

		Map<String, String> kv = new HashMap<String, String>();
		kv.put("xiangmumingchen", selectedProject.getProjectName());
		MobclickAgent.onEvent(fragment.getHostActivity(), "keyanxiangmu", kv);

		Intent intent = new Intent(fragment.getHostActivity(),
				ResearchProjectPatientActivity.class);
		Bundle bundle = new Bundle();
		// The whole project is passed as a Serializable extra under "project"; request code 0
		// marks this page's result.
		bundle.putSerializable("project", selectedProject);
		intent.putExtras(bundle);
		fragment.startPageForResult(intent, 0);

	}

}
