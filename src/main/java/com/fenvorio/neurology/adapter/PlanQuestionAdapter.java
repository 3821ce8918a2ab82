/*
 * Lists QuestionBean items with a name, two date lines and two status badges, one driven by
 * isVisibleAble and one by isNewFlag. It reports two view types, so recycled rows are reused only
 * for rows of the same type. Both types inflate the same layout and are bound the same way.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.QuestionBean;

import java.util.List;

public class PlanQuestionAdapter extends BaseAdapter {
	private Activity activity;
	private List<QuestionBean> list;

	public PlanQuestionAdapter(Activity activity, List<QuestionBean> list) {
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

	/**
	 * Must be at least one more than the largest value getItemViewType returns, which here is 1.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 only when newFlag and visibleAble are both false, and 1 whenever either is true.
		// Example: newFlag false with visibleAble true gives 1.
		if (!list.get(position).isNewFlag()){
			if(!list.get(position).isVisibleAble()){
				return 0;
			}else{
				return 1;
			}
		}else{
			return 1;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlanQuestionViewHolder holder = null;

		if (convertView == null) {
			convertView = View.inflate(activity,
					R.layout.list_item_planquestion, null);
			holder = new PlanQuestionViewHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_planquestion_name);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.tv_planquestion_datetime);
			holder.flagView = (TextView) convertView
					.findViewById(R.id.tv_planquestion_flag);
			holder.newFlagView = (TextView) convertView
					.findViewById(R.id.tv_planquestion_newflag);
			holder.endTimeView = (TextView) convertView
					.findViewById(R.id.tv_planquestion_endtime);
			convertView.setTag(holder);
		} else {
			holder = (PlanQuestionViewHolder) convertView.getTag();
		}

		QuestionBean questionBean = list.get(position);
		String name = questionBean.getQuesstionName();
		// The first date line shows getModifyDateStr, and the second line shows getCreateDateStr.
		String startDate = questionBean.getModifyDateStr();
		String createDate = questionBean.getCreateDateStr();
		boolean newFlag = questionBean.isNewFlag();

		holder.nameView.setText(name);
		holder.dateView.setText("数据日期:" + startDate);
		holder.endTimeView.setText("更新日期:" + createDate);
		
		// Text and background are both set in each branch, so a recycled row shows the current
		// item's state.
		if (questionBean.isVisibleAble()) {
			holder.flagView.setText("已发送");
			holder.flagView.setBackgroundResource(R.drawable.button_yellow);
		} else {
			holder.flagView.setText("未发送");
			holder.flagView.setBackgroundResource(R.drawable.button_gray_shape);
		}
		// Padding is reapplied after setBackgroundResource, because a background drawable that has
		// its own padding replaces the view's padding.
		holder.flagView.setPadding(5, 3, 5, 3);
		
		if (newFlag) {
			holder.newFlagView.setText("已录入");
			holder.newFlagView.setBackgroundResource(R.drawable.button_thin_blue);
		} else {
			holder.newFlagView.setText("未录入");
			holder.newFlagView
					.setBackgroundResource(R.drawable.button_gray_shape);
		}
		// The same padding is reapplied after the second badge's background changes.
		holder.newFlagView.setPadding(5, 3, 5, 3);

		return convertView;
	}

	class PlanQuestionViewHolder {
		TextView nameView;
		TextView dateView;
		TextView flagView;
		TextView newFlagView;
		TextView endTimeView;
	}
}
