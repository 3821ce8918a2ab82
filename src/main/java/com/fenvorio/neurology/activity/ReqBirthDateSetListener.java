/*
 * Handles a date picked for the diagnosis field. The day is turned into a zero-padded
 * year-month-day string, parsed to milliseconds and compared with the current time. Only a value
 * not later than now is stored in diagnosisYear, diagnosisMonth and diagnosisDay and shown.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.fenvorio.neurology.util.DateUtil;
import com.fenvorio.neurology.util.DialogUtils;

import java.util.Date;

class ReqBirthDateSetListener implements DatePickerDialog.OnDateSetListener {

    final ManageReqPatientActivity activity;

    ReqBirthDateSetListener(ManageReqPatientActivity manageReqPatientActivity) {
        this.activity = manageReqPatientActivity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Month +1 is only for the text; diagnosisMonth keeps the zero-based picker value, e.g.
        // monthOfYear 11 is written "12" but stored as 11.
        int month = monthOfYear + 1;
        String monthTXT = "";
        if (month < 10) {
            monthTXT = "0" + month;
        } else {
            monthTXT = month + "";
        }
        String dayTxt = "";
        if (dayOfMonth < 10) {
            dayTxt = "0" + dayOfMonth;
        } else {
            dayTxt = dayOfMonth + "";
        }
        long current = DateUtil.parseDateMillis(year + "-" + monthTXT + "-" + dayTxt);
        Date date = new Date();
        long systemTime = date.getTime();
        // A parsed value greater than the device clock is refused with a toast, leaving the
        // earlier diagnosis date in place.
        if (current > systemTime) {
            DialogUtils.showToast(this.activity, "请选择大于当日的日期");
        } else {
            this.activity.diagnosisYear = year;
            this.activity.diagnosisMonth = monthOfYear;
            this.activity.diagnosisDay = dayOfMonth;
            this.activity.showDiagnosisDate();
        }
    }

}
