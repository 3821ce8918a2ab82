/*
 * Shows the clear view whenever the search text changes; the before and after callbacks do
 * nothing.
 */
package com.fenvorio.neurology.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * @Description: 搜索文本变化响应
 */
class LesionSearchTextWatcher implements TextWatcher {

	final LesionListActivity activity;

	LesionSearchTextWatcher(LesionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The clear handler's setText("") also fires this, but it hides the clear view only after
		// that call, so the view ends up hidden.
		activity.clearView.setVisibility(View.VISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
