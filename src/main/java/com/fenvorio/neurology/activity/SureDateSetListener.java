/*
 * Handles a date picked on the patient-info update screen. The date is formatted, parsed and
 * compared with the current time, and only a date not after now is stored on the activity and
 * shown.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.fenvorio.neurology.util.DateUtil;
import com.fenvorio.neurology.util.DialogUtils;

import java.util.Date;

class SureDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ManagePatientInfoUpdataActivity activity;
    
	SureDateSetListener(ManagePatientInfoUpdataActivity activity){
	    this.activity=activity;
	  }

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
		// The picker's month is zero-based, so one is added before the zero padding; for example
		// monthOfYear 2 and dayOfMonth 5 give the parts "03" and "05".
		String timeStr = year + "-" + (monthOfYear + 1 < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-"
						+ (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
		long birth = DateUtil.parseDateMillis(timeStr);
		long currDate = new Date().getTime();

			// A later date only shows a toast, and the activity's sureTime fields keep their
			// previous values.
			if (birth > currDate) {
				DialogUtils.showToast(activity, "\u8bf7\u9009\u62e9\u5927\u4e8e\u5f53\u65e5\u7684\u65e5\u671f");
			} else {
				activity.sureTimeYear = year;
				// The raw zero-based month is stored, not the padded text value.
				activity.sureTimeMonth = monthOfYear;
				activity.sureTimeDay = dayOfMonth;
				activity.showSureTimeText();
			}
	}
	
}
