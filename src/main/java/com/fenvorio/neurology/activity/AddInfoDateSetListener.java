/*
 * Copies the date chosen in the picker into the add-info activity's year, month and day fields,
 * then asks it to refresh its date text.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class AddInfoDateSetListener implements DatePickerDialog.OnDateSetListener {

	final ManagePatientCaseHistoryAddInfoActivity activity;

	AddInfoDateSetListener(
			ManagePatientCaseHistoryAddInfoActivity addInfoActivity) {
		activity = addInfoActivity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		activity.year = year;
		// monthOfYear is zero-based (January is 0) and is stored unchanged.
		activity.month = monthOfYear;
		activity.day = dayOfMonth;
		activity.updateDateText();
	}
}
