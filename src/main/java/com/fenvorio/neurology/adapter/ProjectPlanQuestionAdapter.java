/*
 * Lists QuestionBean entries by name, with a round indicator that shows a checked or unchecked
 * drawable according to isOnclick. The adapter only reads that flag, so choosing a different
 * question means updating the beans and redrawing. Rows are reused through a holder in the tag.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.QuestionBean;

import java.util.List;

public class ProjectPlanQuestionAdapter extends BaseAdapter {
	private Activity activity;
	private List<QuestionBean> list;
	
	public ProjectPlanQuestionAdapter(Activity activity, List<QuestionBean> list) {
		this.activity = activity;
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
		ProjectPlanQuestionViewHolder holder = null;
		
		if (convertView == null) {
			holder = new ProjectPlanQuestionViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_projectplanquestion, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.clickIcon = (ImageView) convertView.findViewById(R.id.iv_click);
			convertView.setTag(holder);
		}else {
			holder = (ProjectPlanQuestionViewHolder) convertView.getTag();
		}
		QuestionBean questionBean = list.get(position);
		holder.nameView.setText(questionBean.getQuesstionName());
		// The indicator is set as the ImageView's background, not its source, and both branches
		// set it, so recycled rows show the right state.
		if (questionBean.isOnclick()) {
			holder.clickIcon.setBackgroundResource(R.drawable.circle_checked);
		}else {
			holder.clickIcon.setBackgroundResource(R.drawable.radio);
		}
		return convertView;
	}

	
	/**
	 * Cached views of one row, kept in its tag.
	 */
	class ProjectPlanQuestionViewHolder {
		private TextView nameView;
		private ImageView clickIcon;
	}
}
