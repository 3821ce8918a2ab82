/*
 * Handles the add-plan screen buttons. Back and cancel close the screen. OK joins the ids of the
 * checked plans from the static planList into a comma list, shows a toast if none are checked, and
 * otherwise starts SavePlanDailyTask with a progress indicator and PlanSaveCallback.
 */
package com.fenvorio.neurology.activity.research;

import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.bean.Plan;
import com.fenvorio.neurology.task.SavePlanDailyTask;

/**
 * 添加计划页面的点击事件：确定时保存勾选的计划
 */
class PlanClickListener implements View.OnClickListener {

	final ProjectPlanAddActivity activity;

	PlanClickListener(ProjectPlanAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton || v == activity.cancelButton) {
			activity.finish();
		} else if (v == activity.okButton) {
			// 勾选的计划id，用逗号分隔
			StringBuilder planIds = new StringBuilder();
			for (Plan plan : ProjectPlanAddActivity.planList) {
				if (plan.isCheck()) {
					// A comma goes before every id after the first, e.g. checked ids 3, 7 and 9
					// give "3,7,9".
					if (planIds.length() > 0) {
						planIds.append(",");
					}
					planIds.append(plan.getId());
				}
			}
			if (planIds.length() == 0) {
				activity.showToast(activity, "请选择计划", Toast.LENGTH_SHORT);
				return;
			}
			SavePlanDailyTask task = new SavePlanDailyTask(activity, planIds.toString(), activity.projectId,
					activity.patientId, activity.projectMainId);
			task.setShowProgress(true);
			task.setListener(new PlanSaveCallback(activity));
			task.execute();
		}
	}
}
