/*
 * Shows a list of label beans as single text rows, one per bean, and reuses inflated rows through
 * a holder in the view's tag.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.LableBean;

import java.util.List;

public class LabelAdapter extends BaseAdapter {
	
	private Activity activity;
	
	private List<LableBean> labels;

	/**
	 * Constructor
	 * @param activity
	 * @param labels
	 */
	public LabelAdapter(Activity activity,List<LableBean> labels) {
		this.activity = activity;
		this.labels = labels;
	}
	
	@Override
	public int getCount() {
		return labels.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the bean itself, so clicks can read the label directly.
		return labels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LabelViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new LabelViewHolder();
			convertView = View.inflate(activity, R.layout.list_item_lable, null);
			viewHolder.labelView = (TextView) convertView.findViewById(R.id.lableitem_tv_number);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (LabelViewHolder)convertView.getTag();
		}
		
		LableBean bean = labels.get(position);
		viewHolder.labelView.setText(bean.getLabelName());
		// Set on every bind to 12 scaled pixels, the unit TextView.setTextSize(float) uses, which
		// overrides the size declared in the layout.
		viewHolder.labelView.setTextSize(12f);
		
		return convertView;
	}
	
	/**
	 * Public holder that caches the row's one text view.
	 */
	public class LabelViewHolder{
		public TextView labelView;
	}
}
