/*
 * Shows the projects the patient has not joined by appending the result to researchProjects and
 * installing a fresh ProjectAdapter on the list.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.adapter.ProjectAdapter;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ResearchProjectListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 显示病人尚未加入的项目
 */
class ResearchProjectLoadCallback extends ResultListener {
	final ManagePatientClassProjectAddActivity activity;

	ResearchProjectLoadCallback(ManagePatientClassProjectAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean result) {
		ResearchProjectListBean bean = (ResearchProjectListBean) result;
		// A null result or null list adds nothing, but the adapter is still created and set.
		if (bean != null && bean.getPjList() != null) {
			// Appends rather than replaces, so a repeated load keeps the earlier entries.
			activity.researchProjects.addAll(bean.getPjList());
		}
		activity.projectAdapter = new ProjectAdapter(activity, activity.researchProjects);
		activity.projectList.setAdapter(activity.projectAdapter);
	}
}
