/*
 * Shows the referral screen's clear button whenever the search text changes.
 */
package com.fenvorio.neurology.activity.econindex;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索框有输入时显示清空按钮
 */
class SearchTextWatcher implements TextWatcher {

	final ReferralActivity activity;

	SearchTextWatcher(ReferralActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// This also fires on setText with empty text, which is why the clear click hides the
		// button only after clearing.
		activity.clearButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
