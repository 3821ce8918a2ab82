/*
 * Mirrors the begin-date picker for the end date. The picked date is formatted as yyyy-MM-dd and
 * rejected with a toast if it is later than now. Otherwise it is stored in endYear, endMonth and
 * endDay before the activity redraws its end-date text.
 */
package com.fenvorio.neurology.activity.research;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.fenvorio.neurology.util.DateUtil;
import com.fenvorio.neurology.util.DialogUtils;

import java.util.Date;

class SearchPatientDateListener implements DatePickerDialog.OnDateSetListener {

    final ResearchProjectSearchPatientActivity activity;

    SearchPatientDateListener(ResearchProjectSearchPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view,
                          int year, int monthOfYear, int dayOfMonth) {
        // The month is zero-based from DatePicker, so 1 is added before padding: monthOfYear 11
        // and dayOfMonth 9 give "-12-09".
        String dateString = year + "-"
                + (monthOfYear + 1 < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1))
                + "-"
                + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
        long millis = DateUtil.parseDateMillis(dateString);
        long nowTime = new Date().getTime();
        // Only times strictly later than now are rejected; a parsed time equal to now passes.
        if (millis > nowTime) {
            DialogUtils.showToast(this.activity, "请选择不大于当日的日期");
        } else {
            this.activity.endYear = year;
            this.activity.endMonth = monthOfYear;
            this.activity.endDay = dayOfMonth;
            this.activity.updateEndDateText();
        }
    }
}
