/*
 * Checks the end time picked for a morning clinic slot. A valid time is stored in the activity's
 * end hour and minute and shown in the end-time view. A rejected time only shows a toast giving
 * the reason.
 */
package com.fenvorio.neurology.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class AmEndTimeListener implements TimePickerDialog.OnTimeSetListener {
	final SetClinicTimeAddressAmActivity activity;
	AmEndTimeListener(SetClinicTimeAddressAmActivity amActivity) {
		activity = amActivity;
	}
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    	// Pads each part to two digits, so 9 and 5 become "09:05", the same form the time views
    	// hold.
    	String endTime = (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute);
		if (hourOfDay > 12) {
			activity.showToast(activity, "结束时间应小于12:00", Toast.LENGTH_SHORT);
		} else {
			String startTime = activity.beginTimeView.getText().toString();
			// The pattern reads the hour as minutes and the minute as seconds, which keeps the
			// order: "09:30" gives 570 s and "11:00" gives 660 s.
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
}
