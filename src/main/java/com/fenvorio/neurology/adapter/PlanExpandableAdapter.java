/*
 * Drives an expandable list in which each group is a PatientPlan and each child is one entry of
 * that group's plan list. Group rows show the project name, an optional plan-main-name label, the
 * join and last-update dates cut to ten characters, and an arrow that reflects the expanded state.
 * Child rows show either a single execution date or, for cyclic plans, a block with start,
 * duration and cycle values. Both row kinds are inflated anew on every call, so nothing carries
 * over from earlier rows.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.PatientPlan;
import com.fenvorio.neurology.bean.Plan;

import java.util.List;

public class PlanExpandableAdapter extends BaseExpandableListAdapter {

	private Activity activity;
	private List<PatientPlan> plans;

	public PlanExpandableAdapter(Activity activity, List<PatientPlan> plans) {
		this.activity = activity;
		this.plans = plans;
	}

	public int getGroupCount() {
		return plans.size();
	}

	public int getChildrenCount(int groupPosition) {
		// Each PatientPlan's getPlans() must be non-null, and the child count is that list's size.
		return plans.get(groupPosition).getPlans().size();
	}

	public Object getGroup(int groupPosition) {
		return null;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	public boolean hasStableIds() {
		return false;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		convertView = View.inflate(activity, R.layout.elv_item_groupview, null);
		TextView projectNameView = (TextView) convertView.findViewById(R.id.tv_plan_name);
		TextView starttimeView = (TextView) convertView.findViewById(R.id.tv_plan_starttiem);
		TextView endtimeView = (TextView) convertView.findViewById(R.id.tv_plan_ontiem);
		ImageView orientationView = (ImageView) convertView.findViewById(R.id.iv_plan_orientation);
		TextView tv_planyname = (TextView) convertView.findViewById(R.id.projectPlanName);
		// The arrow drawable is chosen from isExpanded on each bind, so it flips whenever the
		// group is opened or closed and redrawn.
		if (isExpanded) {
			orientationView.setImageResource(R.drawable.project_down);
		} else {
			orientationView.setImageResource(R.drawable.project_details);
		}
		PatientPlan patientPlan = plans.get(groupPosition);
		String projectName = patientPlan.getProjectName();
		String joinProjectDate = patientPlan.getJoinProjectDate();
		String modifyDate = patientPlan.getModifyDate();
		projectNameView.setText(projectName);
		// A null or empty plan main name clears the label rather than showing the prefix alone.
		if (!TextUtils.isEmpty(patientPlan.getPlanMainName())) {
			tv_planyname.setText("队列名称:" + patientPlan.getPlanMainName());
		} else {
			tv_planyname.setText("");
		}
		// Takes the first 10 characters of the date, such as "2020-01-05" from "2020-01-05
		// 08:30:00"; a null value shows nothing and a shorter value is shown whole.
		starttimeView.setText("入组时间:" + (joinProjectDate == null ? "" : joinProjectDate.substring(0, Math.min(10, joinProjectDate.length()))));
		endtimeView.setText("最后更新时间:" + (modifyDate == null ? "" : modifyDate.substring(0, Math.min(10, modifyDate.length()))));
		return convertView;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		convertView = View.inflate(activity, R.layout.elv_item_childview, null);
		TextView planNameView = (TextView) convertView.findViewById(R.id.tv_childplan_name);
		TextView planTimeView = (TextView) convertView.findViewById(R.id.tv_childplan_time);
		LinearLayout forProject = (LinearLayout) convertView.findViewById(R.id.ll_plan_forproject);
		TextView bigStartTimeView = (TextView) convertView.findViewById(R.id.tv_plan_forbigintiem);
		TextView endTimeView = (TextView) convertView.findViewById(R.id.tv_plan_forendtiem);
		TextView allTimeView = (TextView) convertView.findViewById(R.id.tv_plan_foralltime);
		// Elements of getPlans() are cast to Plan, so the list must hold Plan objects or a
		// ClassCastException follows.
		Plan plan = (Plan) plans.get(groupPosition).getPlans().get(childPosition);
		String projectName = plan.getProjectName();
		String executeDate = plan.getExecuteDate();
		planNameView.setText(projectName);
		// Unlike the group dates, this substring needs at least ten characters. "2020-01-05 09:00"
		// works, but a shorter non-empty value such as "2020-1-5" throws
		// StringIndexOutOfBoundsException.
		if (!TextUtils.isEmpty(executeDate)) {
			planTimeView.setText("执行日期：" + executeDate.substring(0, 10));
		}
		String cycleMark = plan.getCycleMark();
		String startDateNum = plan.getStartDateNum();
		String continueDateNum = plan.getContinueDateNum();
		String cycleDateNum = plan.getCycleDateNum();
		// Only a cycleMark of exactly "1" selects the cyclic block and hides the single-date view.
		// Any other value, including null, shows the date view and hides the block.
		if ("1".equals(cycleMark)) {
			forProject.setVisibility(View.VISIBLE);
			planTimeView.setVisibility(View.GONE);
			bigStartTimeView.setText("开始日期：" + startDateNum);
			endTimeView.setText("持续时间：" + continueDateNum);
			allTimeView.setText("执行周期：" + cycleDateNum);
		} else {
			forProject.setVisibility(View.GONE);
			planTimeView.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(executeDate)) {
				planTimeView.setText("执行日期：" + executeDate.substring(0, 10));
			}
		}

		return convertView;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
