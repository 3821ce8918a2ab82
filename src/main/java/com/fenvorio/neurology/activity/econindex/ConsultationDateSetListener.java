/*
 * Stores the picked date on whichever of two pages built this listener and asks that page to
 * refresh its date text. Each constructor sets one field and nulls the other, so onDateSet only
 * needs to test whether the start page is null.
 */
package com.fenvorio.neurology.activity.econindex;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 会诊日期：发起会诊页和我的会诊详情页共用，只有一个界面非空
 */
class ConsultationDateSetListener implements DatePickerDialog.OnDateSetListener {

	final GroupConsultationStartActivity activity;
	final GroupConsultationMyAddPatientItem itemActivity;

	ConsultationDateSetListener(GroupConsultationStartActivity activity) {
		this.activity = activity;
		this.itemActivity = null;
	}

	ConsultationDateSetListener(GroupConsultationMyAddPatientItem itemActivity) {
		this.activity = null;
		this.itemActivity = itemActivity;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
		if (activity != null) {
			// The month is stored zero-based, exactly as the picker reports it, so any conversion
			// for display is left to the page.
			activity.endYear = year;
			activity.endMonth = monthOfYear;
			activity.endDay = dayOfMonth;
			activity.updateEndDateText();
		} else {
			itemActivity.consultationYear = year;
			itemActivity.consultationMonth = monthOfYear;
			itemActivity.consultationDay = dayOfMonth;
			itemActivity.updateConsultationDateText();
		}
	}
}
