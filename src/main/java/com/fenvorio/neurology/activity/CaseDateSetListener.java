/*
 * Copies the date picked in the dialog into the case screen's year, month and day fields, then has
 * the screen redraw its date text.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class CaseDateSetListener implements DatePickerDialog.OnDateSetListener {

    final WriterCaseUpdateFirstEndActivity activity;

    CaseDateSetListener(WriterCaseUpdateFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        activity.year = year;
        // DatePicker months are zero-based, so March arrives here as 2.
        activity.month = monthOfYear;
        activity.day = dayOfMonth;
        activity.updateDateText();
    }

}
