/*
 * Recomputes the BMI field from the weight and height edits of ManageReqPatientActivity after the
 * watched text changes. It acts only while the weight or the height edit has focus, so edits in
 * other fields leave bmiText alone. An empty weight stops the calculation, while an empty height
 * is read as 0.
 */
package com.fenvorio.neurology.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.text.DecimalFormat;

/**
 * bmi 的设置
 * 
 */
class BmiTextWatcher implements TextWatcher {

    final ManageReqPatientActivity activity;

    BmiTextWatcher(ManageReqPatientActivity manageReqPatientActivity) {
        this.activity = manageReqPatientActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The focused view's id picks the branch below; it is compared with the ids of the two
        // edits.
        int onFocus = this.activity.getCurrentFocus().getId();

        int weight = this.activity.weightEdit.getId();

        int height = this.activity.heightEdit.getId();

        String strHeight = this.activity.heightEdit.getText().toString();

        String strWeight = this.activity.weightEdit.getText().toString();

        if (TextUtils.isEmpty(strHeight)) {

            strHeight = "0";
        }

        // Without a weight there is nothing to compute, so the BMI text keeps its previous value.
        if (TextUtils.isEmpty(strWeight)) {

            return;
        }

        // Weight may contain a decimal point, for example "60.5"; a lone "." leaves BMI unchanged.
        double weightDouble;
        try {
            weightDouble = Double.parseDouble(strWeight);
        } catch (NumberFormatException e) {
            return;
        }

        DecimalFormat df = new DecimalFormat("#.##");

        // Both branches do the same calculation; focus on any other view leaves bmiText unchanged.
        if (onFocus == weight) {

            double heightDouble = Double.parseDouble(strHeight);

            // Weight is kg and height is cm. 70 / (1.75 * 1.75) = 22.857, which rounds to 22.86.
            double bmiFormat = weightDouble / ((heightDouble / 100) * (heightDouble / 100));

            // Rounds to two decimals before formatting, and the "#.##" pattern then drops trailing
            // zeros, so 22.50 shows as "22.5" and 22.00 as "22".
            double bmiDouble = Math.round(bmiFormat * 100) / 100.0;

            String bmiString = df.format(bmiDouble);

            this.activity.bmiText.setText(bmiString);

        } else if (onFocus == height) {
            if (TextUtils.isEmpty(strWeight)) {
                return;
            }
            double heightDouble = Double.parseDouble(strHeight);

            double bmiFormat = weightDouble / ((heightDouble / 100) * (heightDouble / 100));

            double bmiDouble = Math.round(bmiFormat * 100) / 100.0;

            String bmiString = df.format(bmiDouble);

            this.activity.bmiText.setText(bmiString);
        }
    }

}
