/*
 * Handles clicks on the clinic time and address screen. Back closes the screen. Tapping the
 * checkbox sends its new checked state to the server as "true" or "false".
 */
package com.fenvorio.neurology.activity;

import android.view.View;

import com.fenvorio.neurology.task.VisitSettingFlagUpdateTask;

/**
 * 门诊地址设置界面的点击事件
 */
class ClinicAddressClickListener implements View.OnClickListener {
	final SetClinicTimeAddressActivity activity;
	ClinicAddressClickListener(SetClinicTimeAddressActivity addressActivity) {
		activity = addressActivity;
	}
	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.selectorCheckBox) {
			boolean temp = activity.selectorCheckBox.isChecked();
			VisitSettingFlagUpdateTask updateTask = new VisitSettingFlagUpdateTask(
					activity, String.valueOf(temp));
			// No progress dialog is shown; if the save fails, the callback flips the box back.
			updateTask.setShowProgress(false);
			updateTask.setListener(new ClinicAddressSaveCallback(this));
			updateTask.execute();
		}
	}
}
