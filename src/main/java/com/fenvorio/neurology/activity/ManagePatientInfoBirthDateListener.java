/*
 * Takes a date from a DatePickerDialog and builds a zero-padded yyyy-MM-dd string from it. If the
 * date is not later than the current time, it stores year, zero-based month and day as the
 * activity's hospital start date and refreshes the text. A later date only shows a message, and
 * the stored date stays as it was.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.fenvorio.neurology.util.DateUtil;
import com.fenvorio.neurology.util.DialogUtils;

import java.util.Date;

class ManagePatientInfoBirthDateListener implements DatePickerDialog.OnDateSetListener {
    final ManagePatientInfoActivity activity;

    ManagePatientInfoBirthDateListener(ManagePatientInfoActivity paramManagePatientInfoActivity) {
        this.activity = paramManagePatientInfoActivity;
    }

    @Override
    public void onDateSet(DatePicker paramDatePicker, int paramInt1, int paramInt2, int paramInt3) {
        // yyyy-MM-dd; the picker's month is zero-based
        String date = new StringBuilder().append(paramInt1).append("-")
                .append(paramInt2 + 1 < 10 ? (Object) ("0" + (paramInt2 + 1)) : (Object) Integer.valueOf(paramInt2 + 1))
                .append("-")
                .append(paramInt3 < 10 ? (Object) ("0" + paramInt3) : (Object) Integer.valueOf(paramInt3))
                .toString();
        // The built string is parsed back to milliseconds and compared with now; for example,
        // month index 2 and day 5 are written as "-03-05" before parsing.
        if (DateUtil.parseDateMillis(date) > new Date().getTime()) {
            DialogUtils.showMessage(this.activity, "请选择大于当日的日期");
        } else {
            // Reached only when the date passed the check, so a rejected pick never overwrites the
            // previous start date.
            this.activity.hospitalStartYear = paramInt1;
            // Stores the zero-based month the picker gave, not the +1 used in the string.
            this.activity.hospitalStartMonth = paramInt2;
            this.activity.hospitalStartDay = paramInt3;
            this.activity.updateHospitalStartDateText();
        }
    }
}
