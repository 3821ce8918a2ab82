/*
 * Supplies a fixed grid of six shortcut cells, each an icon with a label, from two parallel
 * arrays. labels sets the count, so icons needs an entry at every index labels has.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;

public class PatientGotoAdapter extends BaseAdapter {
	/**
	 * labels[i] is paired with icons[i], and clicks arrive by position, so reordering one array
	 * without the other mismatches the cells.
	 */
	String[] labels = { "基本信息", "病程管理", "课题项目", "在线交流", "发送短信", "免费通话" };
	int[] icons = { R.drawable.item_info, R.drawable.item_bingcheng,
			R.drawable.item_keti, R.drawable.item_service_image,
			R.drawable.item_duanxin, R.drawable.item_call_phone };
	private Activity activity;

	public PatientGotoAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates a new cell on every call and ignores convertView, which costs little for six cells.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(activity, R.layout.gridview_item_patientgoto,
				null);
		ImageView iconView = (ImageView) view.findViewById(R.id.iv_patient_goto);
		TextView labelView = (TextView) view.findViewById(R.id.tv_patient_goto);
		
		iconView.setImageResource(icons[position]);
		labelView.setText(labels[position]);

		return view;
	}

}
