/*
 * Recomputes BMI from both the height and weight inputs, not just the changed one, so a single
 * instance can watch both fields. Only afterTextChanged does any work.
 */
package com.fenvorio.neurology.activity.research;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.text.DecimalFormat;

/**
 * 身高(cm)、体重(kg)改变时计算BMI
 */
class BmiTextWatcher implements TextWatcher {

	final ResearchReqPatientActivity activity;

	BmiTextWatcher(ResearchReqPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String height = activity.heightEdit.getText().toString();
		String weight = activity.weightEdit.getText().toString();
		// If either field is empty, the result is cleared instead of computed.
		if (TextUtils.isEmpty(height) || TextUtils.isEmpty(weight)) {
			activity.bmiText.setText("");
			return;
		}
		try {
			// Height is in centimetres: 170 and 65 give 65 / 2.89, which the "#.##" pattern shows
			// as "22.49".
			double meter = Double.parseDouble(height) / 100;
			double bmi = Double.parseDouble(weight) / (meter * meter);
			activity.bmiText.setText(new DecimalFormat("#.##").format(bmi));
		} catch (NumberFormatException e) {
			activity.bmiText.setText("");
		}
	}
}
