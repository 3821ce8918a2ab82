/*
 * Stores the date picked in the dialog into the info activity's year, month and day fields, then
 * has it redraw the date text.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class InfoDateSetListener implements DatePickerDialog.OnDateSetListener {

	final ManagePatientCaseHistoryInfoActivity activity;

	InfoDateSetListener(
			ManagePatientCaseHistoryInfoActivity informationActivity) {
		activity = informationActivity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		activity.year = year;
		// The month is zero-based and kept as given.
		activity.month = monthOfYear;
		activity.day = dayOfMonth;
		activity.updateDateText();
	}
}
