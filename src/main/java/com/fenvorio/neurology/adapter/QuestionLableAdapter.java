/*
 * Lists LableBean labels with a check icon shown for beans whose isShow flag is true. setList
 * replaces the backing list, and the list view must be redrawn to show the new entries. Rows reuse
 * views through a holder in the tag.
 */
package com.fenvorio.neurology.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.LableBean;

import java.util.List;

public class QuestionLableAdapter extends BaseAdapter {
	private List<LableBean> list;
	private Context context;

	/**
	 * Reference swap only; it does not notify the list view.
	 */
	public void setList(List<LableBean> list) {
		this.list = list;
	}

	public QuestionLableAdapter(Context context, List<LableBean> list) {
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionLableViewHolder holder = null;
		
		// Inflation and view lookups happen once per new row.
		if (convertView == null) {
			holder = new QuestionLableViewHolder();
			convertView = View.inflate(context, R.layout.list_item_questoin_lable, null);
			
			holder.labelView = (TextView) convertView.findViewById(R.id.questionlable_tv_lable);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.questionlable_iv_check);
			
			convertView.setTag(holder);
		}else {
			holder = (QuestionLableViewHolder) convertView.getTag();
		}
		
		LableBean lableBean = list.get(position);
		
		String labelName = lableBean.getLabelName();
		boolean isShow = lableBean.isShow();
		
		holder.labelView.setText(labelName);
		// Both branches set visibility, so a recycled row never keeps the previous label's icon.
		if (isShow) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		}else {
			holder.checkIcon.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	class QuestionLableViewHolder {
		private TextView labelView;
		private ImageView checkIcon;
	}
}
