/*
 * Confirm-dialog action that toggles the doctor's management right over a patient according to
 * ManageItemPatientActivity's hasRight. For example, with hasRight true it calls
 * updatePatientRight(2). onStop does nothing.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.callback.ActionListener;

/**
 * @Description: 确认添加或取消管理权限
 */
class ConfirmDialogCallback implements ActionListener {

	final ManageItemPatientActivity activity;

	ConfirmDialogCallback(ManageItemPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// 1-绑定；2-解绑
		activity.updatePatientRight(activity.hasRight ? 2 : 1);
	}

	@Override
	public void onStop() {

	}
}
