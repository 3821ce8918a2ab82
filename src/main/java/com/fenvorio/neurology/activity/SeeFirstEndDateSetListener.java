/*
 * Receives the date chosen on the visit detail screen. It stores year, month and day on the
 * activity and asks it to redraw the date text.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class SeeFirstEndDateSetListener implements DatePickerDialog.OnDateSetListener {

    final WriterCaseSeeFirstEndActivity activity;

    SeeFirstEndDateSetListener(WriterCaseSeeFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.year = year;
        // The month comes zero-based from DatePicker, so March is 2, and is stored without
        // adjustment.
        activity.month = monthOfYear;
        activity.day = dayOfMonth;
        activity.updateDateText();
    }
}
