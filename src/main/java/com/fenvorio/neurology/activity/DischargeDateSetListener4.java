/*
 * Copies the date picked in a DatePickerDialog into the history activity's discharge year, month
 * and day fields, then asks the activity to refresh its discharge date text.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DischargeDateSetListener4 implements DatePickerDialog.OnDateSetListener {

    final WriterCaseSeeHistoryActivity activity;

    DischargeDateSetListener4(WriterCaseSeeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        activity.dischargeYear = year;
        // The picker's month is zero-based (January is 0) and is stored without adjustment.
        activity.dischargeMonth = month;
        activity.dischargeDay = day;
        activity.updateDischargeDateText();
    }
}
