/*
 * Keeps the price chosen in the price spinner on the activity as selectedPrice.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

class PiceSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	final SetPiceActivity activity;
	
	PiceSpinnerSelectListener(SetPiceActivity paramActivity)
	{
		this.activity=paramActivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {

		// The adapter's items are cast to String, so the spinner must be filled with strings.
		activity.selectedPrice = (String) paramAdapterView
				.getItemAtPosition(paramInt);
	}

	/**
	 * Clearing the selection leaves the last chosen price in place.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> paramAdapterView) {
	}
}
