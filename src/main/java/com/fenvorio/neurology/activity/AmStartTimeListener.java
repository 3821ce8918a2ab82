/*
 * Checks the start time picked for a morning clinic slot against the noon limit and the current
 * end time. A valid time is stored in the activity's start fields and shown in the begin-time
 * view; otherwise a toast explains the rejection.
 */
package com.fenvorio.neurology.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class AmStartTimeListener implements TimePickerDialog.OnTimeSetListener {
	final SetClinicTimeAddressAmActivity activity;
	AmStartTimeListener(SetClinicTimeAddressAmActivity amActivity) {
		activity = amActivity;
	}
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    	// Two-digit padding: 8 and 0 become "08:00", so the text matches what the end-time view
    	// holds.
    	String startTime = (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute);
    	if (hourOfDay > 12) {
    		activity.showToast(activity, "开始时间应小于12:00", Toast.LENGTH_SHORT);
		} else {
				String endTime = activity.endTimeView.getText().toString();
				// The hour is parsed as minutes and the minute as seconds, which keeps the order,
				// so only the comparison below matters.
				SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
				try {
					Date endDate = formatter.parse(endTime);
					Date startDate = formatter.parse(startTime);
					long endDateTimmer = endDate.getTime();
					long startDateTimmer = startDate.getTime();
					if (startDateTimmer >= endDateTimmer) {
						activity.showToast(activity, "起始时间应小于结束时间", Toast.LENGTH_SHORT);
					} else {
						activity.startHour = hourOfDay;
						activity.startMinute = minute;
						activity.beginTimeView.setText(startTime);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
		}
	}
}
