/*
 * Stores the diagnosis date chosen in the dialog on the request-patient activity, month still
 * zero-based, and then calls updateDiagnosisText to display it.
 */
package com.fenvorio.neurology.activity.research;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 选择确诊时间
 */
class DiagnosisDateSetListener implements DatePickerDialog.OnDateSetListener {

	final ResearchReqPatientActivity activity;

	DiagnosisDateSetListener(ResearchReqPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.diagnosisYear = year;
		activity.diagnosisMonth = monthOfYear;
		activity.diagnosisDay = dayOfMonth;
		activity.updateDiagnosisText();
	}
}
