/*
 * Shows the clear button after any edit of the search text; the other two TextWatcher hooks do
 * nothing.
 */
package com.fenvorio.neurology.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	final NewSearchActivity activity;

	SearchTextWatcher(NewSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs even when the text becomes empty, for example after the clear button sets it to "".
		activity.clearImage.setVisibility(View.VISIBLE);
	}
}
