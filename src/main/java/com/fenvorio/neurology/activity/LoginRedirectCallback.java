/*
 * Confirm action that sends the user from MyServiceSetActivity to LoginActivity. It starts the
 * login screen, closes the dialog and finishes the settings activity, so back does not return to
 * it.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;

import com.fenvorio.neurology.callback.ActionListener;
import com.fenvorio.neurology.util.ConfirmDialog;

class LoginRedirectCallback implements ActionListener {
	private final ConfirmDialog dialog;
	final MyServiceSetActivity activity;

	LoginRedirectCallback(MyServiceSetActivity activity, ConfirmDialog confirmDialog) {
		this.activity = activity;
		dialog = confirmDialog;
	}

	@Override
	public void onStart() {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		dialog.dismiss();
		activity.finish();
	}

	@Override
	public void onStop() {
	}
}
