/*
 * Stores the birthday chosen in the date dialog on the patient info activity, zero-based month
 * included, and calls updateBirthdayText to show it.
 */
package com.fenvorio.neurology.activity.research;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 选择生日
 */
class DoctorMenuItemClickListener implements DatePickerDialog.OnDateSetListener {

	final ResearchPatientOtherInfoActivity activity;

	DoctorMenuItemClickListener(ResearchPatientOtherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.birthYear = year;
		activity.birthMonth = monthOfYear;
		activity.birthDay = dayOfMonth;
		activity.updateBirthdayText();
	}
}
