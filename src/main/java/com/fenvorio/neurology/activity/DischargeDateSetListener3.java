/*
 * Receives the discharge date chosen in a DatePickerDialog, copies its year, month and day into
 * the activity's cy fields, then has the activity redraw the discharge date text.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 出院时间改变监听
 * 
 * 
 */
class DischargeDateSetListener3 implements DatePickerDialog.OnDateSetListener {
	final WriterCaseAddZYHistoryActivity activity;

	DischargeDateSetListener3(WriterCaseAddZYHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		activity.cyYear = year;
		// As with the admission date, monthOfYear stays zero-based here, with January as 0.
		activity.cyMonth = monthOfYear;
		activity.cyDay = dayOfMonth;

		activity.updateCyDateText();
	}
}
