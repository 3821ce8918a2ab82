/*
 * Accepts a new consultation end time from a time picker only if it is later than the begin time
 * shown on screen. If accepted, it stores the hour and minute on the activity and shows the time
 * as "HH:MM".
 */
package com.fenvorio.neurology.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class PiceEndTimeListener implements TimePickerDialog.OnTimeSetListener {
	
	final SetPiceActivity activity;
	
	PiceEndTimeListener(SetPiceActivity paramActivity)
	{
		this.activity=paramActivity;
	}

	@Override
	public void onTimeSet(TimePicker paramTimePicker, int paramInt1,
			int paramInt2) {
		// Pads each part to two digits, for example 9 and 5 become "09:05".
		StringBuilder localStringBuilder = new StringBuilder()
				.append(paramInt1 < 10 ? new StringBuilder("0")
						.append(paramInt1).toString() : Integer
						.valueOf(paramInt1))
				.append(":")
				.append(paramInt2 < 10 ? new StringBuilder("0")
						.append(paramInt2).toString() : Integer
						.valueOf(paramInt2));
		String str = this.activity.beginTimeView.getText().toString();
		// Both strings go through the same "mm:ss" pattern, so hour and minute are read as minutes
		// and seconds. The order is unchanged: "08:30" is 510 and "09:05" is 545, so comparing
		// them matches comparing hour*60+minute.
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("mm:ss");
		try {
			Date localDate1 = localSimpleDateFormat.parse(str);
			long time1 = localSimpleDateFormat
					.parse(localStringBuilder.toString()).getTime();
			long time2 = localDate1.getTime();
			// Equal times are rejected too. With a begin of "08:30", choosing 08:30 or 08:00 shows
			// the toast and keeps the old end time.
			if (time1 <= time2) {
				activity.showToast(this.activity, "结束时间应大于起始时间", Toast.LENGTH_SHORT);
			} else {
				this.activity.endHour = paramInt1;
				this.activity.endMinute = paramInt2;
				this.activity.endTimeView.setText(localStringBuilder);
			}
		} catch (ParseException localParseException) {
			localParseException.printStackTrace();
		}
	}
}
