/*
 * Supplies a grid with one cell per icon, each showing the icon resource and the title at the same
 * index. The icons array sets the count, so titles must be at least as long as icons. Each call
 * inflates a fresh cell and ignores convertView.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;

public class BankGridAdapter extends BaseAdapter {

	private Activity activity;
	private String[] titles;
	private int[] icons;

	public BankGridAdapter(Activity activity, String[] titles, int[] icons) {
		this.activity = activity;
		this.titles = titles;
		this.icons = icons;
	}

	public int getCount() {
		return icons.length;
	}

	/**
	 * Returns the boxed icon resource id, not the title.
	 */
	public Object getItem(int position) {
		return icons[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View inflate = View.inflate(activity, R.layout.girdview_bank_item, null);
		ImageView icon = (ImageView) inflate.findViewById(R.id.gv_bank_icon);
		TextView name   = (TextView) inflate.findViewById(R.id.gv_bank_name);
		icon.setImageResource(icons[position]);
		name.setText(titles[position]);
		return inflate;
	}
}
