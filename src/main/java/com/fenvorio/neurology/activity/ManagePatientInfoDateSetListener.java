/*
 * Stores a picked date as the activity's birth year, zero-based month and day, then refreshes the
 * birth date text; no date is rejected.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ManagePatientInfoDateSetListener implements DatePickerDialog.OnDateSetListener {
    private final ManagePatientInfoActivity activity;

    ManagePatientInfoDateSetListener(ManagePatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker paramDatePicker, int paramInt1, int paramInt2, int paramInt3) {
        this.activity.birthYear = paramInt1;
        // The month keeps the picker's zero-based value.
        this.activity.birthMonth = paramInt2;
        this.activity.birthDay = paramInt3;
        this.activity.updateBirthDateText();
    }
}
