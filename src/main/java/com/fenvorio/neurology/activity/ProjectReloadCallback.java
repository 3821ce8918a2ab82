/*
 * Hands a plan-list result from a pull-down refresh or load-more request to the owning project
 * screen for display.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientPlanListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 下拉刷新/加载更多后显示课题项目
 */
class ProjectReloadCallback extends ResultListener {

	final ManagePatientClassProject project;

	ProjectReloadCallback(ManagePatientClassProject classProject) {
		project = classProject;
	}

	@Override
	public void handleBean(BaseBean result) {
		// Unlike ProjectResultCallback, this leaves isRefresh and currentPage as they already are.
		project.showProjects((PatientPlanListBean) result);
	}
}
