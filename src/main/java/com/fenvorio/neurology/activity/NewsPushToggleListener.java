/*
 * Back and switch handler for the news-push setting screen. Each tap on the knob flips
 * activity.switchOn, redraws the switch and shows whether medical news push is now on or off.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.Toast;

class NewsPushToggleListener implements View.OnClickListener {
	final SetNewsOpenActivity activity;
	
	NewsPushToggleListener(SetNewsOpenActivity paramActivity)
	{
		this.activity=paramActivity;
	}
	
	@Override
	public void onClick(View paramView) {
		if (paramView == activity.backView) {
			activity.finish();
		} else if (paramView == activity.switchKnob) {
			// The flag is flipped before updateSwitchState and before the toast, so both reflect
			// the new state.
			activity.switchOn = !activity.switchOn;
			activity.updateSwitchState();
			if (activity.switchOn)
				activity.showToast(activity, "开启医学资讯推送", Toast.LENGTH_SHORT);
			else
				activity.showToast(activity, "关闭医学资讯推送", Toast.LENGTH_SHORT);
		}
	}
}
