/*
 * Opens the case screen for a tapped plan row and passes the plan itself along with the ids. The
 * infoId it builds depends on havePlanFlag.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.activity.econindex.PatientCaseItemActivity;
import com.fenvorio.neurology.bean.Plan;

// 点击监听器
class ResearchPatientPlanItemClickListener implements AdapterView.OnItemClickListener {

	final ResearchPatientInfoActivity activity;
	
	
	ResearchPatientPlanItemClickListener(ResearchPatientInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Plan plan = activity.planList.get(position);
    	String projectName = plan.getProjectName();
    	// The four known project names become short codes; any other name is used unchanged.
    	if (!TextUtils.isEmpty(projectName)) {
			if ("首诊".equals(projectName)) {
				projectName = "sz";
			} else if ("复诊".equals(projectName)) {
				projectName = "fz";
			} else if ("随访".equals(projectName)) {
				projectName = "sf";
			} else if ("住院".equals(projectName)) {
				projectName = "zy";
			}
		}
    	
    	String executeDate = plan.getExecuteDate();
    	String date = "";
    	if (!TextUtils.isEmpty(executeDate)) {
    		// Every dash is removed, so a year-month-day date becomes one run of digits.
    		date = executeDate.replace("-", "");
    	}
    	
		Intent intent = new Intent(activity, PatientCaseItemActivity.class);
		if ("1".equals(activity.havePlanFlag)) {
			// With flag "1" the infoId is projectPatientId alone.
			intent.putExtra("infoId", activity.projectPatientId);
		} else if ("0".equals(activity.havePlanFlag)) {
			// With flag "0" the id gets a bar, the name code and the dashless date; for example,
			// projectPatientId "7" with name 复诊 gives "7|fz" followed by the date digits.
			intent.putExtra("infoId", activity.projectPatientId + "|" + projectName + date);
		}
		
		intent.putExtra("projectId", activity.projectId);
		intent.putExtra("patientname", activity.patientName);
		intent.putExtra("PatientId", activity.patientId);
		intent.putExtra("have", activity.havePlanFlag);
		intent.putExtra("isAuthorizePatiengFlag", activity.authorizeFlag);
		intent.putExtra("Actions", "1");
		Bundle bundle = new Bundle();
		bundle.putSerializable("plan", plan);
		intent.putExtras(bundle);
		
		activity.startActivity(intent);
	}
}
