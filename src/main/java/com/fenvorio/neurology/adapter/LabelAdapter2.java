/*
 * Shows labels as two-state chips. Each row displays the label's name, and the bean's isShow flag
 * chooses the colours: white background with black text when false, thin-blue background with
 * white text when true. Rows are recycled through a holder stored in the view's tag.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.LableBean;

import java.util.List;

/**
 * @Title: LabelAdapter2.java 
 * @Package com.fenvorio.neurology.adapter 
 * @Description: (标签适配器)
 */
public class LabelAdapter2 extends BaseAdapter {

	private Activity activity;
	private List<LableBean> labels;

	public LabelAdapter2(Activity activity, List<LableBean> labels) {
		this.activity = activity;
		this.labels = labels;
	}

	@Override
	public int getCount() {
		return labels.size();
	}

	@Override
	public Object getItem(int position) {
		return labels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LabelHolder holder = null;
		if (convertView == null) {
			holder = new LabelHolder();
			convertView = View.inflate(activity, R.layout.list_item_lable, null);
			holder.numberView = (TextView) convertView.findViewById(R.id.lableitem_tv_number);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.lable_rl);
			convertView.setTag(holder);
		} else {
			holder = (LabelHolder) convertView.getTag();
		}
		LableBean lableBean = labels.get(position);

		String number = lableBean.getLabelName();
		holder.numberView.setText(number);

		// Both branches set the background and the text colour, because a recycled row may still
		// be painted in the other state.
		if(!lableBean.isShow()){
			holder.layout.setBackgroundResource(R.color.witer);
			holder.numberView.setTextColor(Color.BLACK);
		}else{
			holder.layout.setBackgroundResource(R.color.thin_blue);
			holder.numberView.setTextColor(Color.WHITE);
		}
		return convertView;
	}

	/**
	 * The holder is public, so code that reads a row's tag can reach its views.
	 */
	public class LabelHolder {
		public TextView numberView;
		public RelativeLayout layout;
	}

}
