/*
 * Routes clicks on the afternoon clinic slot screen. Back closes it, and the time views open their
 * pickers. Delete removes the slot by its clinic id. Save sends the time range and addresses, with
 * the period flag "1", and the slot position and action come from the activity.
 */
package com.fenvorio.neurology.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.task.VisitSettingDeleteTask;
import com.fenvorio.neurology.task.VisitSettingSaveTask;

class PmClickListener implements View.OnClickListener {
	final SetClinicTimeAddressPmActivity activity;
	PmClickListener(SetClinicTimeAddressPmActivity pmActivity) {
		activity = pmActivity;
	}
	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.beginTimeView) {
			activity.showStartTimePicker();
		} else if (v == activity.deleteButton) {
			// The delete reply closes the screen on success and shows the message otherwise.
			VisitSettingDeleteTask deleteTask = new VisitSettingDeleteTask(activity, activity.clinicId);
			deleteTask.setListener(new PmSaveCallback(this));
			deleteTask.execute();
		} else if (v == activity.endTimeView) {
			activity.showEndTimePicker();
		} else if (v == activity.saveButton) {
			String beginTime = activity.beginTimeView.getText().toString();
			String endTime = activity.endTimeView.getText().toString();
			String clinicAddress = activity.addressEdit.getText().toString();
			String detaileAddress = activity.detailAddressEdit.getText().toString();
			// Only the clinic address is required; the detail address may be empty.
			if (TextUtils.isEmpty(clinicAddress)) {
				activity.showToast(activity, "请填写出诊地点", Toast.LENGTH_SHORT);
			} else {
			// Joins both times, e.g. "14:00 - 17:30", as the single clinic time value.
			String clinicTime = beginTime + " - " + endTime;
			VisitSettingSaveTask saveTask = new VisitSettingSaveTask(activity, String.valueOf(activity.position), clinicTime, clinicAddress, detaileAddress, "1", activity.action);
			saveTask.setListener(new PmSubmitCallback(this));
			saveTask.execute();
			}
		}
	}
}
