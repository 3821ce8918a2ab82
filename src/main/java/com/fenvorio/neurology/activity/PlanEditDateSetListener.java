/*
 * Copies the picked date into the activity's year, month and day fields and refreshes the date
 * text.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class PlanEditDateSetListener implements DatePickerDialog.OnDateSetListener {
	final ManagePatientClassProjectEdit activity;

	PlanEditDateSetListener(ManagePatientClassProjectEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		activity.year = year;
		// DatePickerDialog gives a zero-based month, so January arrives as 0.
		activity.month = month;
		activity.day = dayOfMonth;
		activity.updateDateText();
	}
}
