/*
 * Handles the date chosen in the discharge date picker of ManagePatientInfoUpdataActivity. It
 * checks that date against the admission date currently shown, and when the date is accepted it
 * stores the year, zero-based month and day on the activity and asks the activity to redraw the
 * discharge text.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.fenvorio.neurology.util.DateUtil;
import com.fenvorio.neurology.util.DialogUtils;

   class DischargeDateSetListener implements DatePickerDialog.OnDateSetListener {
	 final ManagePatientInfoUpdataActivity activity;
	    
	 DischargeDateSetListener(ManagePatientInfoUpdataActivity activity){
	    this.activity=activity;
	  }	
	 
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
			// Same zero-padded yyyy-MM-dd format as the admission listener, with the zero-based
			// month shifted by one.
			String timeStr = year + "-" + (monthOfYear + 1 < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-"
							+ (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
			// The shown admission text is read and kept in hospitalStartDateStr before the
			// comparison.
			activity.hospitalStartDateStr=activity.admissionTimeText.getText().toString();
			long pickedMillis = DateUtil.parseDateMillis(timeStr);
			long shownMillis = DateUtil.parseDateMillis(activity.hospitalStartDateStr);
			// No admission date shown means no lower bound, so the pick is stored directly.
			if(TextUtils.isEmpty(activity.hospitalStartDateStr)){
				activity.hospitalStartDateStr="";
				activity.hospitalEndYear = year;
				activity.hospitalEndMonth = monthOfYear;
				activity.hospitalEndDay = dayOfMonth;
				
				activity.showEndDateText();
			}else{
				// A discharge date earlier than admission gets a toast and is not stored; the same
				// day is allowed.
				if (shownMillis > pickedMillis) {
					DialogUtils.showToast(activity, "\u51fa\u9662\u65f6\u95f4\u5e94\u5927\u4e8e\u4f4f\u9662\u65f6\u95f4\uff01");
				} else {
					activity.hospitalEndYear = year;
					activity.hospitalEndMonth = monthOfYear;
					activity.hospitalEndDay = dayOfMonth;
					
					activity.showEndDateText();
				}
			}
	}
	
	
}
