/*
 * Shows a list of plain strings, one per row, in the list_item_date layout; getItem returns the
 * string itself.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvorio.neurology.R;

import java.util.List;

public class DateAdapter extends BaseAdapter {
	
	private Activity activity;
	private List<String> dates;

	public DateAdapter(Activity activity, List<String> dates) {
		this.activity = activity;
		this.dates = dates;
	}

	@Override
	public int getCount() {
		return dates.size();
	}

	@Override
	public Object getItem(int position) {
		return dates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is replaced, so no views are reused
		// and no holder tag is needed.
		convertView = View.inflate(activity, R.layout.list_item_date, null);
		TextView tv = (TextView)convertView.findViewById(R.id.dateText);
		tv.setText(dates.get(position));
		return convertView;
	}

}
