/*
 * Date-picker callback that stores the chosen admission date on WriterCaseUpdateHistoryActivity
 * and then asks it to redraw the date text.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 记下选择的住院日期并刷新显示
 */
class AdmitDateSetListener2 implements DatePickerDialog.OnDateSetListener {

	final WriterCaseUpdateHistoryActivity activity;

	AdmitDateSetListener2(WriterCaseUpdateHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.admitYear = year;
		// DatePicker months are zero-based, so January arrives as 0 and is stored unchanged.
		activity.admitMonth = monthOfYear;
		activity.admitDay = dayOfMonth;
		activity.updateAdmitDateText();
	}
}
