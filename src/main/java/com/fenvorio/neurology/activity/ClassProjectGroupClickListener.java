/*
 * Turns a tap on a project group into a launch of the project-child screen, handing it the tapped
 * PatientPlan as a serializable extra together with the patient's id and name.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.fenvorio.neurology.bean.PatientPlan;

/**
 * A group tap opens the child screen and expands the group.
 */
class ClassProjectGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final ManagePatientClassProject project;

	ClassProjectGroupClickListener(ManagePatientClassProject classProject) {
		project = classProject;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			final int groupPosition, long id) {
		// groupPosition indexes project.projects directly, so the list must be the one the adapter
		// shows.
		PatientPlan patientPlan = project.projects.get(groupPosition);

		Intent intent = new Intent(project, ManagePatientClassProjectChild.class);
		Bundle b = new Bundle();
		b.putSerializable("PatientPlan", patientPlan);
		intent.putExtras(b);
		intent.putExtra("patientId", project.patient.getPatientId());
		intent.putExtra("patientname", project.patientName);
		project.startActivity(intent);

		// 同时展开或收起该项目下的计划
		return false;
	}
}
