/*
 * Closes the template list screen when the back view is clicked; other views are ignored.
 */
package com.fenvorio.neurology.activity;

import android.view.View;

class SetMouldBackListener implements View.OnClickListener {
	final SetMouldActivity activity;
	SetMouldBackListener(SetMouldActivity paramActivity)
	{
		this.activity=paramActivity;
	}
	
	@Override
	public void onClick(View paramView) {
		if (paramView == activity.backView)
			activity.finish();
	}
}
