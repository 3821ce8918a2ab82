/*
 * Stores the picked year, zero-based month and day on the add-record activity and calls
 * updateDateText. Once selectedYear is nonzero, clicking the time view no longer resets the date
 * to today.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 记下选择的日期并刷新显示
 */
class WriterCaseDateSetListener implements DatePickerDialog.OnDateSetListener {

	final WriterCaseAddHistoryActivity activity;

	WriterCaseDateSetListener(WriterCaseAddHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.selectedYear = year;
		activity.selectedMonth = monthOfYear;
		activity.selectedDay = dayOfMonth;
		activity.updateDateText();
	}
}
