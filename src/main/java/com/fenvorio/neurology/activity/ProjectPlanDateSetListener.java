/*
 * Stores the date chosen in the picker on ProjectPlanQuestionActivity and refreshes its date text.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ProjectPlanDateSetListener implements DatePickerDialog.OnDateSetListener {
	final ProjectPlanQuestionActivity activity;

	ProjectPlanDateSetListener(ProjectPlanQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		activity.year = year;
		// The month is kept as the picker gives it, counted from 0, so March arrives as 2.
		activity.month = month;
		activity.day = dayOfMonth;
		activity.updateDateText();
	}
}
