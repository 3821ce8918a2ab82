/*
 * Handles the admission date chosen in a date picker for ManageReqPatientActivity. It turns the
 * picked day into a zero-padded year-month-day string and reads the discharge date currently
 * shown. It stores and displays the new admission date only when no discharge date is set or the
 * admission day is not later than the discharge day.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.fenvorio.neurology.util.DateUtil;
import com.fenvorio.neurology.util.DialogUtils;

class AdmissionDateSetListener2 implements DatePickerDialog.OnDateSetListener {

    final ManageReqPatientActivity activity;

    AdmissionDateSetListener2(ManageReqPatientActivity manageReqPatientActivity) {
        this.activity = manageReqPatientActivity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, so 1 is added for the text form only; admissionMonth
        // keeps the zero-based value, e.g. monthOfYear 2 is written as "03".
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
        // onsetCode is refreshed from the discharge field on every pick, so the comparison uses
        // whatever the discharge text shows at this moment.
        this.activity.onsetCode = this.activity.dischargeText.getText().toString();
        long entersiteTime = DateUtil.parseDateMillis(this.activity.onsetCode.toString());
        // With no discharge date shown, the pick is accepted without any check and onsetCode is
        // set back to "".
        if (TextUtils.isEmpty(this.activity.onsetCode)) {
            this.activity.onsetCode = "";
            this.activity.admissionYear = year;
            this.activity.admissionMonth = monthOfYear;
            this.activity.admissionDay = dayOfMonth;
            this.activity.showAdmissionDate(); 
        } else {
            // Only a strictly later admission day is rejected, which leaves the old admission date
            // in place; picking the same day as discharge is accepted.
            if (current > entersiteTime) {
                DialogUtils.showToast(this.activity, "出院时间应大于住院时间！");
            } else {
                this.activity.admissionYear = year;
                this.activity.admissionMonth = monthOfYear;
                this.activity.admissionDay = dayOfMonth;
                this.activity.showAdmissionDate();
            }

        }
    }
}
