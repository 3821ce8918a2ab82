/*
 * Checks the start time picked for an afternoon slot. Hours before 12 are rejected, and so is a
 * time not earlier than the current end time. A valid time is stored in the activity's start
 * fields and shown in the begin-time view.
 */
package com.fenvorio.neurology.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class PmStartTimeListener implements TimePickerDialog.OnTimeSetListener {
	final SetClinicTimeAddressPmActivity activity;
	PmStartTimeListener(SetClinicTimeAddressPmActivity pmActivity) {
		activity = pmActivity;
	}
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    	// Two-digit padding, so 13 and 0 give "13:00", matching the end-time view's text.
    	String startTime = (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute);
		if (hourOfDay < 12) {
			activity.showToast(activity, "开始时间应大于12:00", Toast.LENGTH_SHORT);
		} else {
			String endTime = activity.endTimeView.getText().toString();
			// Hour and minute parse as minutes and seconds, which keeps their order for the
			// comparison.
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
