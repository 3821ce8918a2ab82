/*
 * Click handler for the contact-number screen. The back view closes it, and tapping the captcha
 * image starts the activity's timerTask on a new thread. Other views are ignored.
 */
package com.fenvorio.neurology.activity;

import android.view.View;

class TellClickListener implements View.OnClickListener {
	final SetusertellActivity activity;
	TellClickListener(SetusertellActivity paramActivity)
	{
		this.activity=paramActivity;
	}
	
	@Override
	public void onClick(View paramView) {
		if (paramView == activity.backView)
			activity.finish();
		else if (paramView == activity.captchaImage)
			new Thread(activity.timerTask).start();		
	}
}
