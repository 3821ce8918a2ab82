/*
 * Accepts a new consultation begin time from a time picker only if it is earlier than the end time
 * on screen. If accepted, it stores the hour and minute on the activity and shows the time as
 * "HH:MM", padded the same way as the end-time listener.
 */
package com.fenvorio.neurology.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class PiceStartTimeListener implements TimePickerDialog.OnTimeSetListener {
	final SetPiceActivity activity;
	
	PiceStartTimeListener(SetPiceActivity paramActivity)
	{
		this.activity=paramActivity;
	}

	@Override
	public void onTimeSet(TimePicker paramTimePicker, int paramInt1,
			int paramInt2) {
		StringBuilder localStringBuilder = new StringBuilder()
				.append(paramInt1 < 10 ? new StringBuilder("0")
						.append(paramInt1).toString() : Integer
						.valueOf(paramInt1))
				.append(":")
				.append(paramInt2 < 10 ? new StringBuilder("0")
						.append(paramInt2).toString() : Integer
						.valueOf(paramInt2));
		String str = this.activity.endTimeView.getText().toString();
		// Both sides use the same pattern, so the comparison is the same as comparing
		// hour*60+minute; for example "08:00" (480) is earlier than "17:30" (1050).
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("mm:ss");
		try {
			Date localDate1 = localSimpleDateFormat.parse(str);
			long time1 = localSimpleDateFormat
					.parse(localStringBuilder.toString()).getTime();
			long time2 = localDate1.getTime();
			// A begin time equal to the end time is rejected as well, so the range always has
			// positive length.
			if (time1 >= time2) {
				this.activity.showToast(this.activity, "起始时间应小于结束时间", Toast.LENGTH_SHORT);
			} else {
				activity.beginHour = paramInt1;
				activity.beginMinute = paramInt2;
				activity.beginTimeView.setText(localStringBuilder);
			}
		} catch (ParseException localParseException) {
			localParseException.printStackTrace();
		}
	}
}
