/*
 * Handles the discharge date picked in a date picker for ManageReqPatientActivity. The day is
 * built into a zero-padded year-month-day string and compared with the admission date currently
 * shown. It is stored and displayed only when no admission date is set or the admission day is not
 * after it.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.fenvorio.neurology.util.DateUtil;
import com.fenvorio.neurology.util.DialogUtils;

class DischargeDateSetListener2 implements DatePickerDialog.OnDateSetListener {

    final ManageReqPatientActivity activity;

    DischargeDateSetListener2(ManageReqPatientActivity manageReqPatientActivity) {
        this.activity = manageReqPatientActivity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months start at 0; the +1 is for the string only, and dischargeMonth keeps
        // the zero-based value.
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
       
        // diseaseCode is overwritten with the admission text on each pick, so the check uses the
        // admission date shown on screen right now.
        this.activity.diseaseCode = this.activity.admissionText.getText().toString();
        long entersiteTime = DateUtil.parseDateMillis(this.activity.diseaseCode.toString());
        // With no admission date shown, the chosen discharge date is taken as it is.
        if (TextUtils.isEmpty(this.activity.diseaseCode)) {
            this.activity.diseaseCode = "";
            this.activity.dischargeYear = year;
            this.activity.dischargeMonth = monthOfYear;
            this.activity.dischargeDay = dayOfMonth;
            this.activity.showDischargeDate(); 
        } else {
            // Equal days pass; only an admission day strictly after the chosen discharge day shows
            // the warning toast and keeps the old discharge date.
            if (entersiteTime > current) {
                DialogUtils.showToast(this.activity, "出院时间应大于住院时间！");
            } else {
                this.activity.dischargeYear = year;
                this.activity.dischargeMonth = monthOfYear;
                this.activity.dischargeDay = dayOfMonth;
                this.activity.showDischargeDate();
            }

        }
    }
}
