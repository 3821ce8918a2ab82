/*
 * Copies the picked year, month and day into the apply activity and then refreshes its birthday
 * text.
 */
package com.fenvorio.neurology.activity.econindex;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 出生日期
 */
class OpenClassDateSetListener implements DatePickerDialog.OnDateSetListener {

	final OpenClassApplyActivity activity;

	OpenClassDateSetListener(OpenClassApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
		activity.year = year;
		// The month stays zero-based, as DatePicker gives it.
		activity.month = monthOfYear;
		activity.day = dayOfMonth;
		activity.updateBirthdayText();
	}
}
