/*
 * Shows DeptListActivity's clear icon on every text change, even one that empties the field. The
 * other two callbacks do nothing.
 */
package com.fenvorio.neurology.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class DeptSearchWatcher implements TextWatcher {
	final DeptListActivity outer;

	DeptSearchWatcher(DeptListActivity deptListActivity) {
		outer = deptListActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		outer.clearImage.setVisibility(View.VISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
