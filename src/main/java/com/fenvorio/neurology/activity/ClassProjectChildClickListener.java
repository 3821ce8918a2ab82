/*
 * Opens the plan item screen for a tapped plan inside a project group. It passes the project id,
 * its have-plan flag, the patient's name and id, and the plan itself as a serializable extra.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.fenvorio.neurology.bean.Plan;

class ClassProjectChildClickListener implements ExpandableListView.OnChildClickListener {

	final ManagePatientClassProject project;

	ClassProjectChildClickListener(ManagePatientClassProject classProject) {
		project = classProject;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, final int childPosition, long id) {
		// Both positions index straight into projects and its plan list, so they must match the
		// adapter's data.
		Plan plan = project.projects.get(groupPosition).getPlans().get(childPosition);
		String currentProjectId = project.projects.get(groupPosition).getProjectId();
		String have = project.projects.get(groupPosition).getHavePlanFlag();
		Intent intent = new Intent(project, ManagePatientElvItemActivity.class);
		intent.putExtra("projectId", currentProjectId);
		intent.putExtra("patientname", project.patientName);
		intent.putExtra("PatientId", project.patient.getPatientId());
		intent.putExtra("have", have);
		Bundle b = new Bundle();
		b.putSerializable("plan", plan);
		intent.putExtras(b);
		project.startActivity(intent);
		// Returning false leaves the click unconsumed.
		return false;
	}
}
