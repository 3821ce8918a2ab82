/*
 * Routes clicks from a ConfirmDialog's two buttons: ok calls onStart and cancel calls onStop, each
 * only when a listener is set, and either click then dismisses the dialog.
 */
package com.fenvorio.neurology.util;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
	final ConfirmDialog confirmDialog;

	ButtonClickListener(ConfirmDialog dialog) {
		this.confirmDialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (v == confirmDialog.okButton) {
			if (confirmDialog.listener != null) {
				confirmDialog.listener.onStart();
			}
			confirmDialog.dismiss();
		} else if (v == confirmDialog.cancelButton) {
			if (confirmDialog.listener != null) {
				confirmDialog.listener.onStop();
			}
			confirmDialog.dismiss();
		}

	}
}
