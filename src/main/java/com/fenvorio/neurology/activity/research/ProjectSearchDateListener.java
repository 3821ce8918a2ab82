/*
 * Takes the date from a picker, formats it as yyyy-MM-dd, and accepts it as the begin date of
 * ResearchProjectSearchPatientActivity only if it is not later than now. On acceptance the
 * activity redraws its begin-date text.
 */
package com.fenvorio.neurology.activity.research;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.fenvorio.neurology.util.DateUtil;
import com.fenvorio.neurology.util.DialogUtils;

import java.util.Date;

class ProjectSearchDateListener implements DatePickerDialog.OnDateSetListener {

    final ResearchProjectSearchPatientActivity activity;

    ProjectSearchDateListener(ResearchProjectSearchPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view,
                          int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, so 1 is added, and month and day are zero-padded:
        // monthOfYear 2 and dayOfMonth 5 give "-03-05".
        String dateString = year + "-"
                + (monthOfYear + 1 < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1))
                + "-"
                + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
        long millis = DateUtil.parseDateMillis(dateString);
        long nowTime = new Date().getTime();
        // Future dates are rejected.
        if (millis > nowTime) {
            DialogUtils.showToast(this.activity, "请选择不大于当日的日期");
        } else {
            // The month is stored zero-based, exactly as the picker gave it, not as the displayed
            // month.
            this.activity.beginYear = year;
            this.activity.beginMonth = monthOfYear;
            this.activity.beginDay = dayOfMonth;
            this.activity.updateBeginDateText();
        }
    }
}
