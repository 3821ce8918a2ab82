/*
 * Keeps the activity's doctorName equal to the trimmed search box text after every edit. The other
 * two callbacks are required by TextWatcher and do nothing.
 */
package com.fenvorio.neurology.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索框内容即为要查的医生姓名
 */
class DoctorSearchWatcher implements TextWatcher {

	final DoctorSearchActivity activity;

	DoctorSearchWatcher(DoctorSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.doctorName = s.toString().trim();
	}
}
