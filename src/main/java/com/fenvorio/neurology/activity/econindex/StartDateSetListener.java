/*
 * Checks a date picked on the referral start screen against the current time. A future day shows a
 * toast and is dropped. Any other day is stored on the activity as year, zero-based month and day,
 * and the activity's date text is then redrawn.
 */
package com.fenvorio.neurology.activity.econindex;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.fenvorio.neurology.util.DateUtil;

import java.util.Date;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ReferralStartActivity activity;

    StartDateSetListener(ReferralStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // Builds a zero-padded date string, so month index 0 from the picker is written as "01"
        // and day 9 as "09".
        String dateString = year + "-" + (monthOfYear + 1 < 10?"0" + (monthOfYear + 1): (monthOfYear + 1)) + "-" + (dayOfMonth < 10?"0" + dayOfMonth: dayOfMonth);
        long selectMillis = DateUtil.parseDateMillis(dateString);
        if(selectMillis > (new Date()).getTime()) {
            this.activity.showToast(this.activity.getApplicationContext(), "请选择今日之前的日期", Toast.LENGTH_LONG);
        } else {
            this.activity.year = year;
            // The month stays zero-based, as the picker gives it.
            this.activity.month = monthOfYear;
            this.activity.day = dayOfMonth;
            this.activity.updateDateText();
        }

    }
}
