/*
 * Supplies department rows to a list view, each row being the list_item_text layout showing one
 * DeptBean's trimmed name. getView inflates a row only when no recycled view is offered. It caches
 * the row's TextView in a holder stored as the view tag, so recycled rows skip findViewById.
 */
package com.fenvorio.neurology.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.DeptBean;

import java.util.List;

public class DeptAdapter2 extends BaseAdapter {
	private FragmentActivity context;
	private List<DeptBean> depts;

	public DeptAdapter2(FragmentActivity context, List<DeptBean> depts) {
		this.context = context;
		this.depts = depts;
	}

	@Override
	public int getCount() {
		return depts.size();
	}

	@Override
	public Object getItem(int position) {
		return depts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeptViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_item_text, null);
			holder = new DeptViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.itemContent);
			convertView.setTag(holder);
		} else {
			holder = (DeptViewHolder) convertView.getTag();
		}
		
		holder.text.setText(depts.get(position).getDeptName().trim());
		// New wrap-content params with 3-pixel top and bottom margins are applied on every bind,
		// so recycled rows get the same spacing as new ones; setMargins takes raw pixels, not dp.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 3, 0, 3);
		holder.text.setLayoutParams(params);
		return convertView;
	}

	private class DeptViewHolder {
		TextView text;
	}
}
