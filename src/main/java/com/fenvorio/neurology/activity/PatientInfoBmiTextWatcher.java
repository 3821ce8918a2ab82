/*
 * Recomputes the BMI text whenever the height or weight field changes, acting only when one of
 * those two fields has focus. Height is read in centimetres, and an empty height counts as "0".
 * The result is rounded to two decimals and written to bmiText.
 */
package com.fenvorio.neurology.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.text.DecimalFormat;

class PatientInfoBmiTextWatcher implements TextWatcher{
    final ManagePatientInfoUpdataActivity activity;
    
	PatientInfoBmiTextWatcher(ManagePatientInfoUpdataActivity activity){
	    this.activity=activity;
	  }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}
	@Override
	public void afterTextChanged(Editable s) {
		// Edits made while another view has focus, such as setting text from code, leave bmiText
		// unchanged.
		int editActivityId = activity.getCurrentFocus().getId();
		int edit = activity.weightEdit.getId();
		int editHow = activity.heightEdit.getId();
		
		String heightText = activity.heightEdit.getText().toString();
		String weightText = activity.weightEdit.getText().toString();
		
		if (TextUtils.isEmpty(heightText)) {
			heightText = "0";
		}
		// 根据身高和体重计算BMI
		if(!TextUtils.isEmpty(weightText)){
			double weight;
			try {
				weight = Double.parseDouble(weightText);
			} catch (NumberFormatException e) {
				// A weight that is not a number leaves the previous BMI in place.
				return;
			}
			DecimalFormat df = new DecimalFormat("#.##");
			if(editActivityId==edit){
				double d = Double.parseDouble(heightText);
				// Weight may contain a decimal point, for example "60.5".
				// Example: 170 cm and 65 kg give 65/(1.7*1.7)=22.49.
				double h = Math.round((weight/((d/100)*(d/100)))*100)/(double)100;
				activity.bmiText.setText(df.format(h)+"");
			}else if(editActivityId==editHow){
				if(!TextUtils.isEmpty(weightText)){
					double d = Double.parseDouble(heightText);
					// Same calculation as the weight branch, for edits made while height has
					// focus.
					double h = Math.round((weight/((d/100)*(d/100)))*100)/(double)100;
					activity.bmiText.setText(df.format(h)+"");
				}
			}
		}
		
	}
	
}
