/*
 * Receives the admission date chosen in a DatePickerDialog, copies its year, month and day into
 * the activity's zy fields, then has the activity redraw the admission date text.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 住院时间改变监听
 * 
 * 
 */
class AdmitDateSetListener implements DatePickerDialog.OnDateSetListener {
	final WriterCaseAddZYHistoryActivity activity;

	AdmitDateSetListener(WriterCaseAddZYHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		activity.zyYear = year;
		// DatePickerDialog gives monthOfYear zero-based, with January as 0, and it is stored
		// unchanged.
		activity.zyMonth = monthOfYear;
		activity.zyDay = dayOfMonth;

		activity.updateZyDateText();
	}
}
