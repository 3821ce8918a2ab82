/*
 * Saves the picked baseline date on the activity and asks it to redraw the date text.
 */
package com.fenvorio.neurology.activity.research;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 选择基线时间
 */
class TodayDateSetListener implements DatePickerDialog.OnDateSetListener {

	final ResearchReqPatientActivity activity;

	TodayDateSetListener(ResearchReqPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.todayYear = year;
		// monthOfYear is zero-based as DatePicker reports it, so January arrives as 0.
		activity.todayMonth = monthOfYear;
		activity.todayDay = dayOfMonth;
		activity.updateTodayText();
	}
}
