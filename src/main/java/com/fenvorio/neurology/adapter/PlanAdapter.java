/*
 * Shows plans as single-choice rows, reusing the research project row layout with a radio image in
 * place of the details arrow. Each bind reads the plan's check flag and picks the checked or
 * unchecked background. The selection lives in the Plan objects, so a changed flag shows only
 * after notifyDataSetChanged redraws the rows.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.Plan;

import java.util.List;

public class PlanAdapter extends BaseAdapter {
	private Activity activity;
	private List<Plan> plans;

	public PlanAdapter(Activity activity, List<Plan> plans) {
		this.activity = activity;
		this.plans = plans;
	}

	@Override
	public int getCount() {
		return this.plans.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView=View.inflate(this.activity, R.layout.list_item_research_project, null);
			viewHolder.nameView=(TextView) convertView.findViewById(R.id.project_tv_proname);
			viewHolder.dotView=(ImageView) convertView.findViewById(R.id.iv_notred);
			// The dot is hidden once at inflate time; nothing in this adapter shows it again, so
			// recycled rows keep it hidden.
			viewHolder.dotView.setVisibility(View.GONE);
			viewHolder.radioView=(ImageView) convertView.findViewById(R.id.iv_details);
			// Starting background for a new row; every bind below sets it again from the plan's
			// flag.
			viewHolder.radioView.setBackgroundResource(R.drawable.radio);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		
		Plan plan=this.plans.get(position);
		String name=plan.getPlanName();
		boolean check=plan.isCheck();
		
		viewHolder.nameView.setText(name);
		// Both branches set the background, so a row recycled from a checked plan does not stay
		// checked.
		if (check) {
			viewHolder.radioView.setBackgroundResource(R.drawable.circle_checked);
		}else {
			viewHolder.radioView.setBackgroundResource(R.drawable.radio);
		}
		
		return convertView;
	}

	class ViewHolder {
		private TextView nameView; 
		private ImageView radioView; 
		private ImageView dotView; 
	}
}
