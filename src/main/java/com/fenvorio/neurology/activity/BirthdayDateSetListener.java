/*
 * Validates a birthday picked in ManagePatientInfoUpdataActivity. A date after the current moment
 * is rejected with a toast. Any other date is stored as year, zero-based month and day, then shown
 * through showBirthdayText.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.fenvorio.neurology.util.DateUtil;
import com.fenvorio.neurology.util.DialogUtils;

import java.util.Date;

   class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
	 final ManagePatientInfoUpdataActivity activity;
	    
		BirthdayDateSetListener(ManagePatientInfoUpdataActivity activity){
		    this.activity=activity;
		  }

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
			// 如果选择的日期大于今天，则提示
			String timeStr = year + "-" + (monthOfYear + 1 < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-"
							+ (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
			long startDate = DateUtil.parseDateMillis(timeStr);
			long currDate = new Date().getTime();

				// Only a picked value strictly greater than the current time in milliseconds is
				// rejected. The month is stored zero-based, matching the picker.
				if (startDate > currDate) {
					DialogUtils.showToast(activity, "\u8bf7\u9009\u62e9\u5927\u4e8e\u5f53\u65e5\u7684\u65e5\u671f");
				} else {
					activity.birthYear = year;
					activity.birthMonth = monthOfYear;
					activity.birthDay = dayOfMonth;

					activity.showBirthdayText();
				}

	}
	
}
