/*
 * Runs when the delete confirm dialog starts its action. It deletes the label held in currentLable
 * and reuses SetLableChangeCallback to reload the list.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.callback.ActionListener;
import com.fenvorio.neurology.task.LabelDeleteTask;

/**
 * @Description: 确认删除标签
 */
class SetLableDeleteCallback implements ActionListener {

	final SetLableActivity activity;

	SetLableDeleteCallback(SetLableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// Relies on showDeleteDialog having set currentLable before the dialog was shown.
		LabelDeleteTask task = new LabelDeleteTask(activity, activity.currentLable.getId());
		task.setListener(new SetLableChangeCallback(activity));
		task.execute();
	}

	@Override
	public void onStop() {

	}
}
