/*
 * Closes the price-setting screen when the back view is clicked; clicks on any other view are
 * ignored.
 */
package com.fenvorio.neurology.activity;

import android.view.View;

class PiceBackListener implements View.OnClickListener 
{
	final SetPiceActivity activity;
	
	PiceBackListener(SetPiceActivity paramActivity)
	{
		activity=paramActivity;
	}

	@Override
	public void onClick(View paramView) 
	{
		if (paramView == activity.backView) 
  		 	activity.finish();
	}
}
