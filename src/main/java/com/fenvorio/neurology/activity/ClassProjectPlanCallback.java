/*
 * Receives the plan list reply for the class-project screen, hands it to showProjects and then
 * recomputes the project list's height from its new contents.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientPlanListBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.ListViewUtils;

class ClassProjectPlanCallback extends ResultListener {

	final ManagePatientClassProject project;

	ClassProjectPlanCallback(ManagePatientClassProject classProject) {
		project = classProject;
	}

	@Override
	public void handleBean(BaseBean result) {
		// A non-null result must be a PatientPlanListBean; showProjects receives null as it
		// is.
		PatientPlanListBean planListBean = (PatientPlanListBean) result;
		project.showProjects(planListBean);
		// The height is set after showProjects so it reflects the items just added.
		ListViewUtils.setListViewHeight(project.projectList);
	}
}
