/*
 * Opens PatientCaseItemActivity for a tapped plan row. It passes the patient and project ids, the
 * authorization flag, Actions "0" and the Plan itself as a serializable extra.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.Plan;

/**
 * Listener for plan items.
 */
class PatientPlanItemClickListener implements AdapterView.OnItemClickListener {
	final PatientCaseActivity activity;
	
	PatientPlanItemClickListener(PatientCaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Plan plan = activity.plans.get(position);
		String projectName = plan.getProjectName();
		
		// The four Chinese visit names map to two-letter codes; any other non-empty name passes
		// through unchanged.
		if (!TextUtils.isEmpty(projectName)) {
			if("首诊".equals(projectName)){
				projectName="sz";
			}else if("复诊".equals(projectName)){
				projectName="fz";
			}else if("随访".equals(projectName)){
				projectName="sf";
			}else if("住院".equals(projectName)){
				projectName="zy";
			}
		}
		String date = plan.getExecuteDate();
		// Every hyphen is removed, so a date written as hyphen-joined parts becomes one run of
		// digits; an empty or null date becomes "".
		date = TextUtils.isEmpty(date) ? "" : date.replace("-", "");
		
		Intent intent = new Intent(activity, PatientCaseItemActivity.class);
		
		if("1".equals(activity.havePlanFlag)){
			intent.putExtra("infoId", activity.projectPatientId);
		}else if("0".equals(activity.havePlanFlag)){
			// Without a plan, infoId joins the patient id, a bar, the code and the date:
			// projectPatientId 42 with the name 随访 gives 42|sf followed by the date digits.
			intent.putExtra("infoId", activity.projectPatientId + "|" + projectName + date);
		}
		
		intent.putExtra("projectId", activity.projectId);
		intent.putExtra("patientname", activity.patientName);
		intent.putExtra("PatientId", activity.patientId);
		intent.putExtra("have", activity.havePlanFlag);
		intent.putExtra("isAuthorizePatiengFlag", activity.authorizeFlag);
		
		// 标志为从PatientCaseActivity进入PatientCaseItemActivity
		intent.putExtra("Actions", "0");
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("plan", plan);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
