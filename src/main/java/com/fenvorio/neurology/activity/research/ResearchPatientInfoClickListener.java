/*
 * Dispatches clicks on the patient info screen: back, the title bar's right button that toggles a
 * popup menu, the three popup entries, the add button and the patient info layout. Each popup
 * entry first closes the popup. It then either shows a toast when authorizeFlag is set or starts
 * its screen with the patient and project ids. havePlanFlag decides which plan screen the add
 * button opens.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.activity.ProjectPlanQuestionActivity;
import com.fenvorio.neurology.activity.econindex.DifficultCaseStartActivity;
import com.fenvorio.neurology.activity.econindex.GroupConsultationStartActivity;
import com.fenvorio.neurology.activity.econindex.ReferralStartActivity;

// 页面点击事件监听器
class ResearchPatientInfoClickListener implements View.OnClickListener {

	final ResearchPatientInfoActivity activity;
	
	ResearchPatientInfoClickListener(ResearchPatientInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			
			activity.finish();
		} else if (v == activity.rightButton) {
			
			if (activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			} else {
				// Anchored to the title bar's top right, 20 pixels in from the right and
				// titleBarHeight down, so it sits below the bar; alpha 0.7 dims the page behind
				// it.
				activity.popupWindow.showAtLocation(activity.titleBar, Gravity.RIGHT|Gravity.TOP, 20, activity.titleBarHeight);
				activity.setWindowAlpha(0.7f);
			}
		} else if (v == activity.popupItemOne) {
			
			//转诊
			if (activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			}
			
			// The same authorizeFlag check and toast guard all three popup actions and the add
			// button.
			if (activity.authorizeFlag) {
        		activity.showToast(activity, "授权项目只能修改本人添加患者信息", Toast.LENGTH_SHORT);
        	} else {
				Intent intent = new Intent(activity, ReferralStartActivity.class);
				intent.putExtra("patientId", activity.patientId);
				intent.putExtra("projectId", activity.projectId);
				
				activity.startActivity(intent);
			}
		} else if (v == activity.popupItemTwo) {
			
			if (activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			}
			
			//会诊
			if (activity.authorizeFlag) {
        		activity.showToast(activity, "授权项目只能修改本人添加患者信息", Toast.LENGTH_SHORT);
        	} else {
				Intent intent = new Intent(activity, GroupConsultationStartActivity.class);
				intent.putExtra("patientId", activity.patientId);
				intent.putExtra("projectId", activity.projectId);
				
				activity.startActivity(intent);
			}
		} else if (v == activity.popupItemThree) {
			if (activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			}
			
			//疑难
			if (activity.authorizeFlag) {
        		activity.showToast(activity, "授权项目只能修改本人添加患者信息", Toast.LENGTH_SHORT);
        	} else {
				Intent intent = new Intent(activity, DifficultCaseStartActivity.class);
				intent.putExtra("patientId", activity.patientId);
				intent.putExtra("projectId", activity.projectId);
				// Only the difficult-case screen also receives projectPatientId.
				intent.putExtra("ProjectPatientId", activity.projectPatientId);
				
				activity.startActivity(intent);
			}
		} else if (v == activity.addButton) {
			// 新建计划
			Intent intent = null;
			 // "1" opens ProjectPlanAddActivity with the patient's existing plan main id; "0"
			 // opens ProjectPlanQuestionActivity with an empty main id and the flag itself as
			 // "have".
			 if ("1".equals(activity.havePlanFlag)) {
				 intent = new Intent(activity, ProjectPlanAddActivity.class);
				 intent.putExtra("projectId", activity.projectId);
				
				 intent.putExtra("PatientId", activity.patientId);
				intent.putExtra("ProjectMainId", activity.patient.getProjectPlanMainId());
			} else if ("0".equals(activity.havePlanFlag)) {
				intent = new Intent(activity, ProjectPlanQuestionActivity.class);
				intent.putExtra("PatientId", activity.patientId);
				intent.putExtra("ProjectMainId", "");
				intent.putExtra("projectId", activity.projectId);
				intent.putExtra("have", activity.havePlanFlag);
			}
			
			// The flag is checked after the intent is built, so a blocked click builds the intent
			// but never starts it.
			if (activity.authorizeFlag) {
        		activity.showToast(activity, "授权项目只能修改本人添加患者信息", Toast.LENGTH_SHORT);
        	} else {
				activity.startActivityForResult(intent, 100);
			}
		} else if (v == activity.patientInfoLayout) {
			
			Intent intent = new Intent(activity, ResearchPatientOtherInfoActivity.class);
			intent.putExtra("projectOwnType", activity.projectOwnType);
			
			intent.putExtra("isAuthorizePatiengFlag", activity.authorizeFlag);
			intent.putExtra("projectPatientId", activity.projectPatientId);
			intent.putExtra("patientId", activity.patientId);
			intent.putExtra("doctorid", activity.doctorId);
			Bundle bundle = new Bundle();
			// The whole patient object travels as a Serializable extra, next to the separate id
			// extras.
			bundle.putSerializable("patient", activity.patient);
			intent.putExtras(bundle);
			
			// Request code 101 marks this result; the plan screens above use 100.
			activity.startActivityForResult(intent, 101);
		}
		
	}
}
