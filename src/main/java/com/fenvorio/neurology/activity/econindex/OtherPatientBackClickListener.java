/*
 * Dispatches clicks on the project-patient consultation detail screen by comparing the clicked
 * view with fields of the activity. The two tabs share one indicator drawable: each click resizes
 * it to that tab's text width, moves it under the tab and switches between the apply scroll view
 * and the case list. The case tab starts ProjectPlanListTask only once, guarded by expanded, and
 * ConsultationPlanCallback takes the result. The goto button runs DiagnosisAttendTask with a
 * progress dialog and ConsultationActionCallback.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.activity.research.ResearchPatientOtherInfoActivity;
import com.fenvorio.neurology.task.DiagnosisAttendTask;
import com.fenvorio.neurology.task.ProjectPlanListTask;

/**
 * 其他会诊详情（项目患者）的点击事件：返回、患者卡片、申请/病程两个标签、
 * 填写会诊意见和进入会诊
 */
class OtherPatientBackClickListener implements View.OnClickListener {

	final GroupConsultationOtherPatientItem activity;

	OtherPatientBackClickListener(GroupConsultationOtherPatientItem activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.ivTitleBack) {
			activity.finish();
		} else if (v == activity.rlPatient) {
			Intent intent = new Intent(activity, ResearchPatientOtherInfoActivity.class);
			intent.putExtra("isAuthorizePatiengFlag", true);
			intent.putExtra("projectPatientId", activity.projectPatientId);
			intent.putExtra("patientId", activity.patientId);
			intent.putExtra("PublicCellphoneFlag", activity.publicCellphoneFlag);
			intent.putExtra("doctorid", activity.applyId);
			activity.startActivity(intent);
		} else if (v == activity.tvOtherReferral) {
			// Bounds are set before the drawable is attached, because setCompoundDrawables draws
			// with the drawable's current bounds. The width is the tab's text width rounded, and
			// the height is the minimum height plus one pixel.
			activity.bottomDrawable.setBounds(0, 0, Math.round(activity.otherReferralTextWidth),
					activity.bottomDrawable.getMinimumHeight() + 1);
			activity.tvOtherReferral.setCompoundDrawables(null, null, null, activity.bottomDrawable);
			activity.tvMyReferral.setCompoundDrawables(null, null, null, null);
			activity.scrollApply.setVisibility(View.VISIBLE);
			activity.lvCase.setVisibility(View.GONE);
		} else if (v == activity.tvMyReferral) {
			activity.bottomDrawable.setBounds(0, 0, Math.round(activity.myReferralTextWidth),
					activity.bottomDrawable.getMinimumHeight() + 1);
			activity.tvOtherReferral.setCompoundDrawables(null, null, null, null);
			activity.tvMyReferral.setCompoundDrawables(null, null, null, activity.bottomDrawable);
			activity.scrollApply.setVisibility(View.GONE);
			activity.lvCase.setVisibility(View.VISIBLE);
			// 病程只加载一次
			if (!activity.expanded) {
				ProjectPlanListTask task = new ProjectPlanListTask(activity, activity.patientId,
						activity.projectId, activity.projectPatientId);
				task.setListener(new ConsultationPlanCallback(activity));
				task.execute();
				// The flag is set as soon as the task starts, not when it succeeds, so later taps
				// on this tab only show whatever the first load produced.
				activity.expanded = true;
			}
		} else if (v == activity.updateButton) {
			Intent intent = new Intent(activity, ReferralUpdateOpinionActivity.class);
			intent.putExtra("ID", activity.id);
			activity.startActivity(intent);
		} else if (v == activity.gotoButton) {
			// 登记参加会诊，视频会议客户端不在本应用中
			DiagnosisAttendTask task = new DiagnosisAttendTask(activity, activity.id);
			task.setShowProgress(true);
			task.setListener(new ConsultationActionCallback(activity, false));
			task.execute();
		}
	}
}
