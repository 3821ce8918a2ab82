/*
 * Copies the picked birth date, zero-based month included, into the activity's birth fields, then
 * has the activity redraw its birth date text.
 */
package com.fenvorio.neurology.activity.research;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 选择出生日期
 */
class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {

	final ResearchReqPatientActivity activity;

	BirthDateSetListener(ResearchReqPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.birthYear = year;
		activity.birthMonth = monthOfYear;
		activity.birthDay = dayOfMonth;
		activity.updateBirthText();
	}
}
