/*
 * Copies the date picked in a DatePickerDialog into the history activity's admission year, month
 * and day fields, then asks the activity to refresh its admission date text.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class AdmissionDateSetListener3 implements DatePickerDialog.OnDateSetListener {

    final WriterCaseSeeHistoryActivity activity;

    AdmissionDateSetListener3(WriterCaseSeeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        activity.admissionYear = year;
        // The picker's month is zero-based (January is 0) and is stored without adjustment.
        activity.admissionMonth = month;
        activity.admissionDay = day;
        activity.updateAdmissionDateText();
    }
}
