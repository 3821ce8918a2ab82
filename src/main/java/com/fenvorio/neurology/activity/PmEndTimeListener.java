/*
 * Checks the end time picked for an afternoon slot against the current start time. A later time is
 * stored in the activity's end fields and shown in the end-time view; otherwise a toast asks for a
 * later time.
 */
package com.fenvorio.neurology.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class PmEndTimeListener implements TimePickerDialog.OnTimeSetListener {
	final SetClinicTimeAddressPmActivity activity;
	PmEndTimeListener(SetClinicTimeAddressPmActivity pmActivity) {
		activity = pmActivity;
	}
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    	// Pads to two digits, so 17 and 5 give "17:05".
    	String endTime = (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute);
		String startTime = activity.beginTimeView.getText().toString();
		// The hour is parsed as minutes and the minute as seconds; "14:00" gives 840 s and "17:30"
		// 1050 s, which keeps the order.
		SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
		try {
			Date startDate = formatter.parse(startTime);
			Date endDate = formatter.parse(endTime);
			long startDateTimmer = startDate.getTime();
			long endDateTimmer = endDate.getTime();
			if (endDateTimmer <= startDateTimmer) {
				activity.showToast(activity, "结束时间应大于起始时间", Toast.LENGTH_SHORT);
			} else {
				activity.endHour = hourOfDay;
				activity.endMinute = minute;
				activity.endTimeView.setText(endTime);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
