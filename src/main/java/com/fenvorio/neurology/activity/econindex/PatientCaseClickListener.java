/*
 * Routes the back and add buttons of PatientCaseActivity: back finishes the activity, and add
 * opens a plan screen chosen by havePlanFlag.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.activity.ProjectPlanQuestionActivity;
import com.fenvorio.neurology.activity.research.ProjectPlanAddActivity;

/**
 * Listener for click events in the {@link PatientCaseActivity}.
 */
class PatientCaseClickListener implements View.OnClickListener {
	final PatientCaseActivity activity;
	
	PatientCaseClickListener(PatientCaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			this.handleBackClick();
		} else if (v == activity.addButton) {
			this.handleAddClick();
		}
	}

	/*
	 * 点击返回按钮事件
	 */
	private void handleBackClick() {
		activity.finish();
	}
	
	/*
	 * 点击添加按钮事件
	 */
	private void handleAddClick() {
		// havePlanFlag "1" opens ProjectPlanAddActivity with the patient's plan main id; "0" opens
		// ProjectPlanQuestionActivity with an empty ProjectMainId and passes the flag on as
		// "have".
		Intent intent = null;
		
		if ("1".equals(activity.havePlanFlag)) {
			intent = new Intent(activity, ProjectPlanAddActivity.class);
			intent.putExtra("projectId", activity.projectId);
			intent.putExtra("PatientId", activity.patientId);
			intent.putExtra("ProjectMainId",
				activity.patient.getProjectPlanMainId());
		} else if ("0".equals(activity.havePlanFlag)) {
			intent = new Intent(activity, ProjectPlanQuestionActivity.class);
			intent.putExtra("PatientId", activity.patientId);
			intent.putExtra("ProjectMainId", "");
			intent.putExtra("projectId", activity.projectId);
			intent.putExtra("have", activity.havePlanFlag);
		}
		
		// The intent is built before this check, so when authorizeFlag is true only the toast
		// shows and nothing is started; otherwise the result comes back under request code 100.
		if (activity.authorizeFlag) {
			activity.showToast(activity, "只能修改本人添加的患者信息", Toast.LENGTH_SHORT);
		} else {
			activity.startActivityForResult(intent, 100);
		}
	}
}
