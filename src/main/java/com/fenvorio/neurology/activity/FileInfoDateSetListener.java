/*
 * Receives the date chosen in the add-file screen's date picker. It stores the year, month and day
 * on the activity, then has the activity redraw its date text.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class FileInfoDateSetListener implements DatePickerDialog.OnDateSetListener {

    final WriterCaseHistoryAddFileInfoActivity activity;

    FileInfoDateSetListener(WriterCaseHistoryAddFileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.dateYear = year;
        // The month is stored as DatePicker delivers it, zero-based, so March arrives as 2. It is
        // not adjusted here.
        activity.dateMonth = monthOfYear;
        activity.dateDay = dayOfMonth;
        activity.updateDateText();
    }


}
