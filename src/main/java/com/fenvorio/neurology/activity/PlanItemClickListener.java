/*
 * Opens the plan detail screen for a tapped row, passing the project details, the patient and the
 * tapped Plan.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.Plan;

/**
 * 点击计划进入该计划的详情
 */
class PlanItemClickListener implements AdapterView.OnItemClickListener {
	final ManagePatientClassProjectChild activity;

	PlanItemClickListener(ManagePatientClassProjectChild activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes plans directly, which assumes the list has no header row, unlike
		// the pull-down consultation list.
		Plan plan = activity.plans.get(position);
		Intent intent = new Intent(activity, ManagePatientElvItemActivity.class);
		intent.putExtra("projectId", activity.projectPlan.getProjectId());
		intent.putExtra("patientname", activity.patientName);
		intent.putExtra("PatientId", activity.patientId);
		intent.putExtra("have", activity.projectPlan.getHavePlanFlag());
		intent.putExtra("ProjectPatientId", activity.projectPlan.getProjectPatientId());
		// The Plan travels as a Serializable under "plan". The other keys mix cases ("PatientId",
		// "patientname"), and the receiving screen must use them exactly.
		Bundle bundle = new Bundle();
		bundle.putSerializable("plan", plan);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
