/*
 * Handles the plan editor's back, date and save controls. Save maps the checked radio button to a
 * plan-type label and sends it, with the displayed date, through PlanSaveTask.
 * PlanEditSaveCallback handles the result.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.task.PlanSaveTask;

class PlanEditClickListener implements View.OnClickListener {
	final ManagePatientClassProjectEdit activity;

	PlanEditClickListener(ManagePatientClassProjectEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.dateTextView) {
			activity.showDatePicker();
		} else if (v == activity.saveButton) {
			// 判断是哪个计划类型选中
			String planType = "";
			// The buttons are tested in this order, so the first checked one decides the type.
			if (activity.shouRadio.isChecked()) {
				planType = "首诊";
			} else if (activity.fuRadio.isChecked()) {
				planType = "复诊";
			} else if (activity.suifRadio.isChecked()) {
				planType = "随访";
			} else if (activity.zhuyuanRadio.isChecked()) {
				planType = "住院";
			}
			// With no type checked the string stays empty, and saving is refused with a toast.
			if (planType.length() == 0) {
				activity.showToast(activity, "请选择计划类型", Toast.LENGTH_SHORT);
				return;
			}
			// The date is sent exactly as shown in dateTextView, in whatever form updateDateText
			// wrote it.
			PlanSaveTask task = new PlanSaveTask(activity, activity.planId, activity.patientId,
					activity.patientPlanId, planType, activity.dateTextView.getText().toString());
			task.setListener(new PlanEditSaveCallback(activity));
			task.execute();
		}
	}
}
