/*
 * Stores the picked date as the activity's consult year, month and day, then refreshes the consult
 * date text; any date is accepted.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ManagePatientInfoExpireDateListener implements
        DatePickerDialog.OnDateSetListener {
    private final ManagePatientInfoActivity activity;

    ManagePatientInfoExpireDateListener(
            ManagePatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker paramDatePicker, int paramInt1,
                          int paramInt2, int paramInt3) {
        this.activity.consultYear = paramInt1;
        // Zero-based month, so December arrives as 11.
        this.activity.consultMonth = paramInt2;
        this.activity.consultDay = paramInt3;
        this.activity.updateConsultDateText();
    }
}
