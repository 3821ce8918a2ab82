/*
 * Opens a course-of-illness entry from the plan list on GroupConsultationMyPatientItem. The tapped
 * Plan is taken from the page's planList by position. Its project name and execute date are
 * combined into an info id. PatientCaseItemActivity is then started with the patient and project
 * ids, the plan flag, an "Actions" value of "0" and the Plan itself as a serializable extra.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.Plan;

/**
 * 我的会诊详情的病程列表：点击进入只读的病程详情
 */
class CaseItemClickListener implements AdapterView.OnItemClickListener {

	final GroupConsultationMyPatientItem activity;

	CaseItemClickListener(GroupConsultationMyPatientItem activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Plan plan = activity.planList.get(position);
		String projectName = plan.getProjectName();
		// The four known Chinese project names become their short codes; any other name is passed
		// on unchanged.
		if ("首诊".equals(projectName)) {
			projectName = "sz";
		} else if ("复诊".equals(projectName)) {
			projectName = "fz";
		} else if ("随访".equals(projectName)) {
			projectName = "sf";
		} else if ("住院".equals(projectName)) {
			projectName = "zy";
		}
		String executeDate = plan.getExecuteDate();
		// An empty or null date becomes an empty string so the joined id never contains "null";
		// otherwise every dash is removed.
		if (TextUtils.isEmpty(executeDate)) {
			executeDate = "";
		} else {
			executeDate = executeDate.replace("-", "");
		}
		Intent intent = new Intent(activity, PatientCaseItemActivity.class);
		// Flag "1" sends the bare projectPatientId. Flag "0" joins it with a bar to code and date,
		// so id P1, project 首诊 and no date give "P1|sz". Any other flag sends no infoId at all.
		if ("1".equals(activity.havePlanFlag)) {
			intent.putExtra("infoId", activity.projectPatientId);
		} else if ("0".equals(activity.havePlanFlag)) {
			intent.putExtra("infoId", activity.projectPatientId + "|" + projectName + executeDate);
		}
		intent.putExtra("projectId", activity.projectId);
		intent.putExtra("patientname", activity.patientName);
		intent.putExtra("PatientId", activity.patientId);
		intent.putExtra("have", activity.havePlanFlag);
		intent.putExtra("Actions", "0");
		Bundle bundle = new Bundle();
		bundle.putSerializable("plan", plan);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
