/*
 * Routes clicks on the GroupConsultationOtherAddPatientItem page by comparing the clicked view by
 * identity with the page's button fields. Back closes the page, update opens
 * ReferralUpdateOpinionActivity for the page's referralId, and goto runs DiagnosisAttendTask for
 * the same id.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.task.DiagnosisAttendTask;

/**
 * 其他会诊详情（手工添加的患者）的点击事件：返回、填写会诊意见和进入会诊
 */
class ButtonClickListener implements View.OnClickListener {

	final GroupConsultationOtherAddPatientItem activity;

	ButtonClickListener(GroupConsultationOtherAddPatientItem activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.updateButton) {
			Intent intent = new Intent(activity, ReferralUpdateOpinionActivity.class);
			intent.putExtra("ID", activity.referralId);
			activity.startActivity(intent);
		} else if (v == activity.gotoButton) {
			// 登记参加会诊，视频会议客户端不在本应用中
			DiagnosisAttendTask task = new DiagnosisAttendTask(activity, activity.referralId);
			task.setShowProgress(true);
			// Passing false means the reply is only toasted; no detail reload follows, even on
			// success.
			task.setListener(new ConsultationActionCallback(activity, false));
			task.execute();
		}
	}
}
