/*
 * Handles clicks on the consultation start screen. The date and time fields open the activity's
 * pickers, and the info switch flips infoOpened and redraws it. Add-doctor passes the current
 * doctor list to the search screen with request code 100. Save checks the form in order and, when
 * every check passes, sends SaveRecordTask with the joined doctor ids, reporting to
 * ConsultationStartCallback.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.activity.DoctorSearchActivity;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.task.SaveRecordTask;

import java.io.Serializable;

/**
 * 发起会诊页的点击事件：返回、保存、首诊日期、会诊日期和时间、添加会诊医生、公开联系方式开关
 */
class StartActivityClickListener implements View.OnClickListener {

	final GroupConsultationStartActivity activity;

	StartActivityClickListener(GroupConsultationStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.ivTitleBack) {
			activity.finish();
		} else if (v == activity.saveButton) {
			saveConsultation();
		} else if (v == activity.tvFirstDate) {
			activity.showStartDatePicker();
		} else if (v == activity.tvConsultationDate) {
			activity.showEndDatePicker();
		} else if (v == activity.tvConsultationTime) {
			activity.showTimePicker();
		} else if (v == activity.tvAddDoctor) {
			// 返回的医生列表整体替换当前列表
			Intent intent = new Intent(activity, DoctorSearchActivity.class);
			// The list is passed as Serializable, so the list object held in doctors must be
			// serializable.
			intent.putExtra("doctors", (Serializable) activity.doctors);
			activity.startActivityForResult(intent, 100);
		} else if (v == activity.ivInfoWhiteOpen) {
			activity.infoOpened = !activity.infoOpened;
			activity.updateInfoSwitch();
		}
	}

	/**
	 * 校验后保存会诊申请，结果由 ConsultationStartCallback 处理
	 */
	private void saveConsultation() {
		String firstReferral = activity.etFirstReferral.getText().toString().trim();
		String firstReferralId = activity.etFirstReferralId.getText().toString().trim();
		// The checks run in order and only the first failure is shown. Values are trimmed, so
		// input made only of whitespace counts as empty.
		if (TextUtils.isEmpty(firstReferral)) {
			activity.showToast(activity, "请输入初诊诊断", Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(firstReferralId)) {
			activity.showToast(activity, "请输入初诊意见", Toast.LENGTH_SHORT);
		} else if (activity.doctors.size() <= 0) {
			activity.showToast(activity, "请选择会诊医生", Toast.LENGTH_SHORT);
		} else {
			// 医生 id 以逗号连接，末尾的逗号由任务去掉
			activity.buffer = new StringBuffer();
			for (DoctorForZZ doctor : activity.doctors) {
				activity.buffer.append(doctor.getDoctorId()).append(",");
			}
			// The appointment is the date text and the time text joined by one space.
			String appointDate = activity.tvConsultationDate.getText().toString() + " "
					+ activity.tvConsultationTime.getText().toString();
			SaveRecordTask task = new SaveRecordTask(activity, activity.tvApplyDate.getText().toString(),
					activity.tvFirstDate.getText().toString(), appointDate, firstReferral, firstReferralId,
					activity.infoOpened, activity.buffer, activity.patientId, activity.projectId);
			task.setShowProgress(true);
			// The callback is given this listener, not the activity.
			task.setListener(new ConsultationStartCallback(this));
			task.execute();
		}
	}
}
