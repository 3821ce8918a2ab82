/*
 * Routes clicks on the morning clinic slot screen. Back closes it, the time views open their
 * pickers, and delete removes the slot by its clinic id. Save needs a clinic address. It then
 * sends the time range, both addresses, the period flag "0", and the activity's position and
 * action.
 */
package com.fenvorio.neurology.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.task.VisitSettingDeleteTask;
import com.fenvorio.neurology.task.VisitSettingSaveTask;

class SetClinicTimeAddressAmClickListener implements View.OnClickListener {
	final SetClinicTimeAddressAmActivity activity;
	SetClinicTimeAddressAmClickListener(SetClinicTimeAddressAmActivity amActivity) {
		activity = amActivity;
	}
	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.beginTimeView) {
			activity.showStartTimePicker();
		} else if (v == activity.deleteButton) {
			VisitSettingDeleteTask deleteTask = new VisitSettingDeleteTask(activity, activity.clinicId);
			// The delete reply closes the screen on success and shows the message otherwise.
			deleteTask.setListener(new AmSaveCallback(this));
			deleteTask.execute();
		} else if (v == activity.endTimeView) {
			activity.showEndTimePicker();
		} else if (v == activity.saveButton) {
			String beginTime = activity.beginTimeView.getText().toString();
			String endTime = activity.endTimeView.getText().toString();
			String clinicAddress = activity.addressEdit.getText().toString();
			String detaileAddress = activity.detailAddressEdit.getText().toString();
			// Only the clinic address is checked; an empty detail address is still sent.
			if (TextUtils.isEmpty(clinicAddress)) {
				activity.showToast(activity, "请填写出诊地点", Toast.LENGTH_SHORT);
			} else {
				// Joins the two view texts, e.g. "08:00 - 11:30", into the one clinic time value.
				String clinicTime = beginTime + " - " + endTime;
				VisitSettingSaveTask saveTask = new VisitSettingSaveTask(activity, String.valueOf(activity.position), clinicTime, clinicAddress, detaileAddress, "0", activity.action);
				// The submit callback closes the screen on success and always shows the server's
				// message.
				saveTask.setListener(new AmSubmitCallback(this));
				saveTask.execute();
			}
		}
	}
}
