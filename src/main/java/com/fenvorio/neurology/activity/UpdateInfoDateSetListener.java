/*
 * Writes the date chosen in the picker into the update activity's year, month and day fields and
 * asks it to redraw its date text.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class UpdateInfoDateSetListener implements DatePickerDialog.OnDateSetListener {

	final ManagePatientCaseHistoryUpdataInfoActivity activity;

	UpdateInfoDateSetListener(
			ManagePatientCaseHistoryUpdataInfoActivity updataInfoActivity) {
		activity = updataInfoActivity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		activity.year = year;
		// The month stays zero-based, as the picker gives it.
		activity.month = monthOfYear;
		activity.day = dayOfMonth;
		activity.updateDateText();
	}
}
