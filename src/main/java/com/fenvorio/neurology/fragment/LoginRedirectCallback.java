/*
 * Sends the user from SetFragment to the login screen after a confirm dialog. It closes the dialog
 * and the current activity.
 */
package com.fenvorio.neurology.fragment;

import android.content.Intent;

import com.fenvorio.neurology.activity.LoginActivity;
import com.fenvorio.neurology.callback.ActionListener;
import com.fenvorio.neurology.util.ConfirmDialog;

class LoginRedirectCallback implements ActionListener {

	final SetFragment fragment;

	private final ConfirmDialog dialog;

	LoginRedirectCallback(SetFragment fragment, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	/**
	 * Dismisses the dialog before finishing the activity, so the dialog is not left attached to a
	 * closing window.
	 */
	@Override
	public void onStart() {
		Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
		fragment.startActivity(intent);
		dialog.dismiss();
		fragment.getActivity().finish();
	}

	@Override
	public void onStop() {

	}

}
