/*
 * Serves two screens. Built with a ResearchReqPatientActivity it picks a queue, and built with a
 * ProjectPlanAddActivity it toggles a plan's check mark. Exactly one of the two activity fields is
 * non-null, and onItemClick branches on which one.
 */
package com.fenvorio.neurology.activity.research;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.Plan;

/**
 * 计划列表的点击：请求病例页面选择队列，添加计划页面勾选计划
 */
class PlanItemClickListener implements AdapterView.OnItemClickListener {

	final ResearchReqPatientActivity activity;
	final ProjectPlanAddActivity planActivity;

	PlanItemClickListener(ResearchReqPatientActivity activity) {
		this.activity = activity;
		this.planActivity = null;
	}

	PlanItemClickListener(ProjectPlanAddActivity planActivity) {
		this.activity = null;
		this.planActivity = planActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity != null) {
			// 选择队列
			activity.selectedPlan = activity.planList.get(position);
			activity.queueText.setText(activity.selectedPlan.getPlanMainName());
			activity.tempStr9 = activity.selectedPlan.getId();
			activity.tempStr10 = activity.selectedPlan.getPlanMainCode();
			activity.planDialog.dismiss();
		} else {
			// 勾选或取消勾选计划
			Plan plan = ProjectPlanAddActivity.planList.get(position);
			plan.setCheck(!plan.isCheck());
			// planList and selectedIndex are static on ProjectPlanAddActivity, so every instance
			// of that screen shares them.
			ProjectPlanAddActivity.selectedIndex = position;
			planActivity.planAdapter.notifyDataSetChanged();
		}
	}
}
