/*
 * Shows the search clear button on every text change, including a change to empty text.
 */
package com.fenvorio.neurology.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

	protected final ResearchDoctorFragment fragment;

	SearchTextWatcher(ResearchDoctorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Because this runs on every edit, TabClickListener has to hide the button after its
		// setText(""), as it does.
		fragment.clearButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
