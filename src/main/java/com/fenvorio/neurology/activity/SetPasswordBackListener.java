/*
 * Closes the password screen when the back view is clicked; clicks on any other view do nothing.
 */
package com.fenvorio.neurology.activity;

import android.view.View;

class SetPasswordBackListener implements View.OnClickListener {
	
	final SetuserpasswordActivity activity;
	
	SetPasswordBackListener(SetuserpasswordActivity paramActivity)
	{
		activity=paramActivity;
	}
	
	@Override
	public void onClick(View paramView) {
		if (paramView == activity.backView)
			activity.finish();
	}

}
