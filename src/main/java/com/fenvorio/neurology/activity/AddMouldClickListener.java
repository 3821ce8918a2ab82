/*
 * Opens the screen for writing a new quick-reply template when the bound view is clicked; the
 * result comes back to SetMouldActivity under request code 0.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;

class AddMouldClickListener implements View.OnClickListener {
	
	final SetMouldActivity activity;
	
	AddMouldClickListener(SetMouldActivity paramActivity)
	{
		this.activity=paramActivity;
	}
	
	@Override
	public void onClick(View paramView) {
		Intent localIntent = new Intent(activity, SetMouldAddActivity.class);
		// Request code 0 is also the one MouldLoadTask uses when it opens the same screen to edit
		// a template, so both paths return through one result code.
		activity.startActivityForResult(localIntent, 0);
	}
}
