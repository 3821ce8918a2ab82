/*
 * Opens the enrolment screen for the tapped research project and waits for its result under
 * request code 100. The patient id and the project's id, name and ownership type go along as
 * extras.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.ResearchProject;

/**
 * 选中项目后进入入组页面
 */
class ResearchProjectItemClickListener implements AdapterView.OnItemClickListener {
	final ManagePatientClassProjectAddActivity activity;

	ResearchProjectItemClickListener(ManagePatientClassProjectAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is used directly as an index into researchProjects, with no header offset.
		ResearchProject project = activity.researchProjects.get(position);
		Intent intent = new Intent(activity, CaseHistoryPatientProjectSave.class);
		intent.putExtra("patientid", activity.patientId);
		intent.putExtra("projectid", project.getId());
		intent.putExtra("projectName", project.getProjectName());
		intent.putExtra("projectOwnType", project.getProjectOwnType());
		activity.startActivityForResult(intent, 100);
	}
}
