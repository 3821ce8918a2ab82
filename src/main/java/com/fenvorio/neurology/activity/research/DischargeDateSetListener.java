/*
 * Stores the discharge date chosen in the dialog on the request-patient activity, month still
 * zero-based, and then calls updateDischargeText to display it.
 */
package com.fenvorio.neurology.activity.research;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 选择出院时间
 */
class DischargeDateSetListener implements DatePickerDialog.OnDateSetListener {

	final ResearchReqPatientActivity activity;

	DischargeDateSetListener(ResearchReqPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.dischargeYear = year;
		activity.dischargeMonth = monthOfYear;
		activity.dischargeDay = dayOfMonth;
		activity.updateDischargeText();
	}
}
