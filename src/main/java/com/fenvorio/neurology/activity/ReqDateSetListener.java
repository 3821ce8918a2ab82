/*
 * Handles the birth date chosen in a date picker. After zero-padding month and day it compares the
 * parsed day with the current time. It stores birthYear, birthMonth and birthDay and refreshes the
 * view only when the day is not after now.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.fenvorio.neurology.util.DateUtil;

import java.util.Date;

class ReqDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ManageReqPatientActivity activity;

    ReqDateSetListener(ManageReqPatientActivity manageReqPatientActivity) {
        this.activity = manageReqPatientActivity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months start at 0; e.g. monthOfYear 0 becomes "01" in the string while
        // birthMonth stores 0.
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
        // Rejected dates show a short toast through the activity's own showToast with the
        // application context, and the stored birth date is left unchanged.
        if (current > systemTime) {
            this.activity.showToast(this.activity.getApplicationContext(), "请选择大于当日的日期", Toast.LENGTH_SHORT);
        } else {
            // 更新视图
            this.activity.birthYear = year;
            this.activity.birthMonth = monthOfYear;
            this.activity.birthDay = dayOfMonth;
            this.activity.showBirthDate();
        }
    }
}
