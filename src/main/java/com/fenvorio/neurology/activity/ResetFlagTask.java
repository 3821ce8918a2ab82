/*
 * Timer task that clears the static BaseActivity.clickLocked flag, so clicks are accepted again
 * after the delay it was scheduled with.
 */
package com.fenvorio.neurology.activity;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask    
{   
	ResetFlagTask(BaseActivity paramBaseActivity)
	{
		this.owner = paramBaseActivity;
	}

	@Override
	public void run() {
		// The flag is static, so this unlocks clicks for every BaseActivity, not only for owner.
		BaseActivity.clickLocked = false;
	}
	
	final BaseActivity owner;
}
