/*
 * Stores the date chosen in CaseHistoryPatientProjectSave's picker, then calls updateDateText once
 * all three fields are set.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class SaveDateSetListener implements DatePickerDialog.OnDateSetListener {
	final CaseHistoryPatientProjectSave outer;

	SaveDateSetListener(CaseHistoryPatientProjectSave caseHistoryPatientProjectSave) {
		outer = caseHistoryPatientProjectSave;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		outer.year = year;
        // monthOfYear is zero-based, as DatePicker reports it.
        outer.month = monthOfYear;
        outer.day = dayOfMonth;
        outer.updateDateText();
	}
}
