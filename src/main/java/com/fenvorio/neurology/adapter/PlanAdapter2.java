/*
 * Lists plans with their project name and execution timing. Mode "1" shows either the cycle
 * details or an execution date, and mode "0" shows only the bare date. Each row is inflated fresh,
 * so visibility changes never carry over from one row to another.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.Plan;

import java.util.List;

public class PlanAdapter2 extends BaseAdapter {
	
	private Activity activity;
	private List<Plan> plans;
	private String mode;

	public PlanAdapter2(Activity activity, List<Plan> plans,String mode) {
		this.activity = activity;
		this.plans = plans;
		this.mode=mode;
	}

	@Override
	public int getCount() {
		return plans.size();
	}

	@Override
	public Object getItem(int position) {
		return plans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView=View.inflate(activity, R.layout.elv_item_childview, null);
		 TextView mtv_name = (TextView)convertView.findViewById(R.id.tv_childplan_name);
		 TextView mtv_time = (TextView)convertView.findViewById(R.id.tv_childplan_time);
		 LinearLayout mll_forproject = (LinearLayout)convertView.findViewById(R.id.ll_plan_forproject);
		 TextView mtv_forbegintime = (TextView)convertView.findViewById(R.id.tv_plan_forbigintiem);
		 TextView mtv_forendtime = (TextView)convertView.findViewById(R.id.tv_plan_forendtiem);
		 TextView mtv_forendalltime = (TextView)convertView.findViewById(R.id.tv_plan_foralltime);
		 
		Plan plan = plans.get(position);
		String name = plan.getProjectName();
		String executeData = plan.getExecuteDate();
		String  executeTime="";
		// Mode "1" branches on cycleMark: "1" shows the panel with start, duration and cycle and
		// hides the single date line; any other value shows the date line.
		if ("1".equals(mode)) {
			 executeTime="执行日期:";
			String cycleMark = plan.getCycleMark();
			String startDateNum = plan.getStartDateNum();
			String continueDateNum = plan.getContinueDateNum();
			String cycleDateNum = plan.getCycleDateNum();
			if ("1".equals(cycleMark)) {//周期执行
				mll_forproject.setVisibility(View.VISIBLE);
				mtv_time.setVisibility(View.GONE);
				mtv_forbegintime.setText("开始日期:"+startDateNum);
				mtv_forendtime.setText("持续时间:"+continueDateNum);
				mtv_forendalltime.setText("执行周期:"+cycleDateNum);
				executeTime="执行日期:";
			}else {//非周期
				mll_forproject.setVisibility(View.GONE);
				mtv_time.setVisibility(View.VISIBLE);
				
				if(!TextUtils.isEmpty(executeData)){
					// Takes the first ten characters, which is the "yyyy-MM-dd" part of a longer
					// timestamp; a shorter non-empty value throws StringIndexOutOfBoundsException.
					mtv_time.setText("执行日期:"+executeData.substring(0, 10));
					executeTime="执行日期:";
				}
		}
		} else if ("0".equals(mode)) {
			// Mode "0" hides the cycle panel and leaves the date line at its layout visibility,
			// with no prefix.
			mll_forproject.setVisibility(View.GONE);
			executeTime="";
		}
		
		 mtv_name.setText(name);
		// Sets the date line again in every mode. In mode "1" this repeats the same prefixed text,
		// and for a cyclic plan it writes to a line that is gone. In mode "0" or any other mode it
		// shows only the ten-character date.
		if (!TextUtils.isEmpty(executeData)) {
			mtv_time.setText(executeTime+executeData.substring(0, 10));
		}
		return convertView;
	}

}
