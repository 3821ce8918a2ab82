/*
 * Shows the plan list from the first page again after a project is added, by resetting the
 * screen's paging state before display.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientPlanListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 添加项目返回后，从第一页重新显示课题项目
 */
class ProjectResultCallback extends ResultListener {

	final ManagePatientClassProject project;

	ProjectResultCallback(ManagePatientClassProject classProject) {
		project = classProject;
	}

	@Override
	public void handleBean(BaseBean result) {
		// Both are reset before showProjects runs, so it sees refresh mode and page 0 when it
		// handles this result.
		project.isRefresh = true;
		project.currentPage = 0;
		project.showProjects((PatientPlanListBean) result);
	}
}
