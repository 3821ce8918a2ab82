/*
 * Stores the consultation time chosen in the dialog on the item activity and shows it as a
 * two-digit hours:minutes label.
 */
package com.fenvorio.neurology.activity.econindex;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * 会诊时间，显示为两位数的 时:分
 */
class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final GroupConsultationMyAddPatientItem activity;

	TimeSetListener(GroupConsultationMyAddPatientItem activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet(TimePicker view, int hour, int minute) {
		activity.consultationHour = hour;
		activity.consultationMinute = minute;
		// Single digits get a leading zero, so hour 9 and minute 5 display as "09:05".
		activity.consultationTimeView.setText(new StringBuilder().append(hour < 10 ? "0" + hour : hour)
				.append(":").append(minute < 10 ? "0" + minute : minute));
	}
}
