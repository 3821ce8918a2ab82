/*
 * Binds a list of clinic service entries to rows, choosing each row's time text, dot icon, name
 * line, content label and badge from the entry's type string. getView inflates a row once, caches
 * its six child views in a ClinicServiceViewHolder stored as the view's tag, and rebinds recycled
 * rows from that holder. The adapter keeps the list reference it was given, so changes to that
 * list appear after the owner notifies the adapter.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.ClinicServiceBean;

import java.util.List;

public class ClinicServiceAdapter extends BaseAdapter {
	private Activity activity;
	private List<ClinicServiceBean> services;

	public ClinicServiceAdapter(Activity activity, List<ClinicServiceBean> cs) {
		this.activity = activity;
		this.services = cs;
	}

	@Override
	public int getCount() {
		return services.size();
	}

	@Override
	public Object getItem(int position) {
		return services.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are list positions, so an id changes when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClinicServiceViewHolder holder;
		// Only a newly inflated row pays for the findViewById lookups; a recycled row gets its
		// views back from the holder in its tag.
		if (convertView == null) {
			holder = new ClinicServiceViewHolder();
			convertView = View.inflate(activity, R.layout.list_item_clinicservice, null);
			holder.timeView = (TextView)convertView.findViewById(R.id.clinicservice_tv_time);
			holder.pointView = (ImageView)convertView.findViewById(R.id.clinicservice_iv_point);
			holder.nameView = (TextView)convertView.findViewById(R.id.clinicservice_tv_itemname);
			holder.contentView = (TextView)convertView.findViewById(R.id.clinicservice_tv_content);
			holder.startsTextView = (TextView)convertView.findViewById(R.id.clinicservice_iv_starts_text);
			holder.startsView = (ImageView)convertView.findViewById(R.id.clinicservice_iv_starts);
			convertView.setTag(holder);
		} else {
			holder = (ClinicServiceViewHolder)convertView.getTag();
		}
		
		ClinicServiceBean info = services.get(position);
		String type = info.getType();
		// Only the types "phone", "plus" and "question" set the views, and calling equals on the
		// literal tolerates a null type; any other value leaves a recycled row showing what it
		// last displayed.
		if ("phone".equals(type)) {
			holder.timeView.setText(info.getRealTime());
			holder.pointView.setImageResource(R.drawable.point_plan);
			holder.nameView.setText(info.getPatientName());
			holder.contentView.setText("电话咨询");
			holder.startsView.setBackgroundResource(R.drawable.clinic_plan);
			holder.startsTextView.setText("咨询");
		} else if ("plus".equals(type)) {
			holder.timeView.setText(info.getRealTime());
			holder.pointView.setImageResource(R.drawable.point_number);
			holder.nameView.setText(info.getPatientName());
			holder.contentView.setText("预约加号");
			holder.startsView.setBackgroundResource(R.drawable.clinic_addnumber);
			holder.startsTextView.setText("预约");
		} else if ("question".equals(type)) {
			// Follow-up entries show a fixed all-day label in place of a time, and join the
			// patient and project names with two spaces.
			holder.timeView.setText("全天");
			holder.pointView.setImageResource(R.drawable.point_ment);
			holder.nameView.setText(info.getPatientName()+"  "+info.getProjectName());
			// Without a main plan name only the plan name is shown; otherwise both names are
			// joined by a vertical-bar separator.
			if (TextUtils.isEmpty(info.getPlanMainName())) {
				holder.contentView.setText(info.getPlanName());
			}else {
				holder.contentView.setText(info.getPlanName()+" 丨  "+info.getPlanMainName());
			}
			holder.startsView.setBackgroundResource(R.drawable.clinic_ment);
			holder.startsTextView.setText("随访");
		}
		
		return convertView;
	}
	
	/**
	 * Caches a row's child views so rebinding avoids repeated lookups; one instance lives in each
	 * inflated row's tag.
	 */
	class ClinicServiceViewHolder {
		private TextView timeView;
		private ImageView pointView;
		private TextView nameView;
		private TextView contentView;
		private TextView startsTextView;
		private ImageView startsView;
	}

}
