/*
 * Handles the date chosen in the admission date picker of ManagePatientInfoUpdataActivity. It
 * checks that date against the discharge date currently shown, and when the date is accepted it
 * stores the year, zero-based month and day on the activity and asks the activity to redraw the
 * admission text.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.fenvorio.neurology.util.DateUtil;
import com.fenvorio.neurology.util.DialogUtils;

   class AdmissionDateSetListener implements DatePickerDialog.OnDateSetListener {
	 final ManagePatientInfoUpdataActivity activity;
	    
	 AdmissionDateSetListener(ManagePatientInfoUpdataActivity activity){
	    this.activity=activity;
	  }	
	 
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
			// The shown discharge text is read again on every pick, so the check uses what the
			// user currently sees.
			activity.hospitalEndDateStr=activity.dischargeTimeText.getText().toString();
			// Builds a zero-padded yyyy-MM-dd string. The picker's month is zero-based, so
			// monthOfYear 2 with dayOfMonth 5 ends in "-03-05".
			String timeStr = year + "-" + (monthOfYear + 1 < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-"
							+ (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
			long pickedMillis = DateUtil.parseDateMillis(timeStr);
			long shownMillis = DateUtil.parseDateMillis(activity.hospitalEndDateStr);
				// With no discharge date shown there is no upper bound, so any admission date is
				// accepted.
				if(TextUtils.isEmpty(activity.hospitalEndDateStr)){
					activity.hospitalEndDateStr="";
					activity.hospitalStartYear = year;
					activity.hospitalStartMonth = monthOfYear;
					activity.hospitalStartDay = dayOfMonth;
					
					activity.showStartDateText();
				}else{
					// A pick later than the discharge date gets a toast and nothing is stored; the
					// same day passes.
					if (pickedMillis > shownMillis) {
						DialogUtils.showToast(activity, "\u51fa\u9662\u65f6\u95f4\u5e94\u5927\u4e8e\u4f4f\u9662\u65f6\u95f4\uff01");
					} else {
						activity.hospitalStartYear = year;
						activity.hospitalStartMonth = monthOfYear;
						activity.hospitalStartDay = dayOfMonth;
						
						activity.showStartDateText();
					}
				}

	}
	
	
}
