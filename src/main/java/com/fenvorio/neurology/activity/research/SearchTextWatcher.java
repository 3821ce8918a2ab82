/*
 * Shows the clear-search icon whenever the search text changes. The other two callbacks are empty.
 */
package com.fenvorio.neurology.activity.research;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入姓名时显示清除按钮
 */
class SearchTextWatcher implements TextWatcher {

	final ResearchProjectPatientActivity activity;

	SearchTextWatcher(ResearchProjectPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The icon is shown even when the change leaves the box empty, and nothing here hides it
		// again.
		activity.clearSearchIcon.setVisibility(View.VISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
