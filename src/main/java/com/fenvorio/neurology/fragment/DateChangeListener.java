/*
 * Applies a date chosen in DatePickerDialog2 to ClinicFragment, the same way the arrow buttons in
 * ClinicClickListener do, and then reloads the clinic data.
 */
package com.fenvorio.neurology.fragment;

import java.util.Calendar;

import com.fenvorio.neurology.view.datedialog.DatePickerDialog2;

class DateChangeListener implements DatePickerDialog2.OnDateSetListener {

	

	final ClinicFragment fragment;

	DateChangeListener(ClinicFragment fragment) {
		this.fragment = fragment;
	}
	/**
	 * monthOfYear comes in counting from 0, so it is shown as +1. The calendar is updated before
	 * reloading, so the arrow buttons continue stepping from the picked day.
	 */
	@Override
	public void onDateSet(DatePickerDialog2 datePicker, int year,
			int monthOfYear, int dayOfMonth) {
		fragment.centerDateText.setText(year + "年" + fragment.formatDigits(monthOfYear + 1)
				+ "月" + fragment.formatDigits(dayOfMonth) + "日");
		fragment.selectedDate = String.valueOf(year + "-"
				+ fragment.formatDigits(monthOfYear + 1) + "-"
				+ fragment.formatDigits(dayOfMonth));
		fragment.calendar.set(Calendar.YEAR, year);
		fragment.calendar.set(Calendar.MONTH, monthOfYear);
		fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		fragment.loadClinicData(fragment.selectedDate, true);
	}

}
