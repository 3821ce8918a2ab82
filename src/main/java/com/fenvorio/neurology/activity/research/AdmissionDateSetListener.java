/*
 * Stores the admission date picked in the dialog on the request-patient activity, keeping the
 * zero-based month as the picker gives it, and then asks the activity to refresh the admission
 * text.
 */
package com.fenvorio.neurology.activity.research;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 选择住院时间
 */
class AdmissionDateSetListener implements DatePickerDialog.OnDateSetListener {

	final ResearchReqPatientActivity activity;

	AdmissionDateSetListener(ResearchReqPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.admissionYear = year;
		activity.admissionMonth = monthOfYear;
		activity.admissionDay = dayOfMonth;
		activity.updateAdmissionText();
	}
}
