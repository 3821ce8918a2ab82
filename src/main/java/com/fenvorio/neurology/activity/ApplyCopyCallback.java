/*
 * Handles the confirm and stop actions of a dialog shown by MyServiceSetActivity. Confirming opens
 * ApplyCopyOfActivity and then dismisses the dialog; the stop action does nothing.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;

import com.fenvorio.neurology.callback.ActionListener;
import com.fenvorio.neurology.util.ConfirmDialog;

class ApplyCopyCallback implements ActionListener {
	private final ConfirmDialog dialog;
	final MyServiceSetActivity activity;

	ApplyCopyCallback(MyServiceSetActivity activity, ConfirmDialog confirmDialog1) {
		this.activity = activity;
		dialog = confirmDialog1;
	}

	@Override
	public void onStart() {
		Intent intent = new Intent(activity, ApplyCopyOfActivity.class);
		activity.startActivity(intent);
		// The settings activity is not finished, so it stays on the back stack beneath the new
		// screen.
		dialog.dismiss();
	}

	@Override
	public void onStop() {
	}
}
