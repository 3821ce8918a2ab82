/*
 * Lists question beans, each row showing the question name and two status badges. One badge shows
 * whether the question was sent (visibleAble) and the other whether it was entered (newFlag). Rows
 * are reused through a view holder, and both badges get their text and background on every bind,
 * so a recycled row does not keep another bean's badge.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.QuestionBean;

import java.util.List;

public class QuestionAdapter2 extends BaseAdapter {

	private Activity activity;
	private List<QuestionBean> questions;

	public QuestionAdapter2(Activity activity, List<QuestionBean> questions) {
		this.activity = activity;
		this.questions = questions;
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionViewHolder holder = null;
		if (convertView == null) {
			holder = new QuestionViewHolder();
			convertView = View.inflate(activity, R.layout.list_item_writer_question, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_planquestion_name);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_planquestion_flag);
			holder.newFlagView = (TextView) convertView.findViewById(R.id.tv_planquestion_newflag);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.case_iv_con);
			// The thumbnail is made visible once per inflated row, and no per-item image is set on
			// it.
			holder.thumbView.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (QuestionViewHolder) convertView.getTag();
		}

		QuestionBean questionBean = questions.get(position);
		String quesstionName = questionBean.getQuesstionName();
		boolean newFlag = questionBean.isNewFlag();

		holder.nameView.setText(quesstionName);
		if (questionBean.isVisibleAble()) {
			holder.statusView.setText("已发送");
			holder.statusView.setBackgroundResource(R.drawable.button_yellow);
		} else {
			holder.statusView.setText("未发送");
			holder.statusView.setBackgroundResource(R.drawable.button_gray_shape);
		}
		// Padding is reapplied after setBackgroundResource because setting a background drawable
		// that has its own padding replaces the view's padding. The values are in pixels.
		holder.statusView.setPadding(5, 3, 5, 3);
		// A true newFlag gives the blue background with the entered label. False gives the gray
		// background with the not-entered label.
		if (newFlag) {
			holder.newFlagView.setText("已录入");
			holder.newFlagView.setBackgroundResource(R.drawable.button_thin_blue);
		} else {
			holder.newFlagView.setText("未录入");
			holder.newFlagView.setBackgroundResource(R.drawable.button_gray_shape);
		}
		holder.newFlagView.setPadding(5, 3, 5, 3);
		return convertView;
	}

	class QuestionViewHolder {
		TextView  nameView;
		TextView  statusView;
		TextView  newFlagView;
		ImageView thumbView;
	}
}
