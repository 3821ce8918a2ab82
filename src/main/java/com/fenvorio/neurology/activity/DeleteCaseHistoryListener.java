/*
 * Starts a case-history delete when its action begins, only for the "history" action. It takes the
 * id of the entry at pageType - 1, runs DeleteCaseHistoryTask with progress shown, and routes the
 * reply to DeleteCaseHistoryCallback, which reaches the screen through this listener's history
 * field.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.callback.ActionListener;
import com.fenvorio.neurology.task.DeleteCaseHistoryTask;

class DeleteCaseHistoryListener implements ActionListener {

	private final String action;
	final ManagePatientCaseHistory history;

	DeleteCaseHistoryListener(ManagePatientCaseHistory history,
			String userAction) {
		this.history = history;
		action = userAction;
	}

	@Override
	public void onStart() {
		if ("history".equals(action)) {
			String caseHistoryId = history.histories.get(
					history.pageType - 1).getId();
			DeleteCaseHistoryTask deleteHistory = new DeleteCaseHistoryTask(
					caseHistoryId);
			deleteHistory.setShowProgress(true);
			deleteHistory.setListener(new DeleteCaseHistoryCallback(this));
			deleteHistory.execute();
		}
	}

	@Override
	public void onStop() {
	}
}
