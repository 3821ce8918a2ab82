/*
 * Checks a picked first-visit date against the current time before storing it on
 * ReferralAddActivity.
 */
package com.fenvorio.neurology.activity.econindex;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.fenvorio.neurology.util.DateUtil;

import java.util.Date;

/**
 * 初诊日期只能选今天及以前
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {

	final ReferralAddActivity activity;

	DateSetListener(ReferralAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
		// The month is shifted to one-based and both month and day are padded. For example, picker
		// month 2 and day 7 of year Y give "Y-03-07".
		String dateString = year + "-" + (monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1))
				+ "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
		// A date later than now is rejected with a toast, and the stored year, month and day keep
		// their previous values.
		if (DateUtil.parseDateMillis(dateString) > new Date().getTime()) {
			activity.showToast(activity.getApplicationContext(), "请选择今日之前的日期", Toast.LENGTH_LONG);
		} else {
			activity.year = year;
			activity.month = monthOfYear;
			activity.day = dayOfMonth;
			activity.updateDateText();
		}
	}
}
