/*
 * Date-picker callback that stores the chosen discharge date on WriterCaseUpdateHistoryActivity
 * and redraws its text.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 记下选择的出院日期并刷新显示
 */
class DischargeDateSetListener5 implements DatePickerDialog.OnDateSetListener {

	final WriterCaseUpdateHistoryActivity activity;

	DischargeDateSetListener5(WriterCaseUpdateHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.dischargeYear = year;
		// monthOfYear is zero-based, so December arrives as 11 and is stored unchanged.
		activity.dischargeMonth = monthOfYear;
		activity.dischargeDay = dayOfMonth;
		activity.updateDischargeDateText();
	}
}
