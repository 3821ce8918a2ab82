/*
 * Both ActionListener actions save the selected questionnaires through SaveQuestionTask, using the
 * patient, ids, send type, plan type, plan time and project that ProjectPlanClickListener filled
 * in. The two actions differ only in the third argument, "true" or "false", and in the result
 * callback they attach.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.callback.ActionListener;
import com.fenvorio.neurology.task.SaveQuestionTask;

class ProjectPlanSubmitListener implements ActionListener {
	final ProjectPlanQuestionActivity activity;

	ProjectPlanSubmitListener(ProjectPlanQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		SaveQuestionTask task = new SaveQuestionTask(activity.patientId, activity.questionIds, "true", activity.sendType,
				activity.planType, activity.planTime, activity.projectId);
		// The callback reports the outcome and closes the screen on success.
		task.setListener(new ProjectPlanSubmitYesCallback(ProjectPlanSubmitListener.this));
		task.execute();
	}

	@Override
	public void onStop() {
		// 取消
		SaveQuestionTask task = new SaveQuestionTask(activity.patientId, activity.questionIds, "false", activity.sendType,
				activity.planType, activity.planTime, activity.projectId);
		// The stop action still sends a save request, with "false" in place of "true".
		task.setListener(new ProjectPlanSubmitNoCallback(ProjectPlanSubmitListener.this));
		task.execute();
	}
}
