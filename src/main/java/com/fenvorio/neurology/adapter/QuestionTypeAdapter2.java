/*
 * Shows question beans with the same row layout and badges as a plain list adapter, but declares
 * two view types so the list keeps two separate recycle pools. Type 1 covers beans that are
 * entered or sent, and type 0 covers the rest. Both types inflate the same layout and fill it the
 * same way, so the split only decides which pool a row is recycled from.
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

public class QuestionTypeAdapter2 extends BaseAdapter {

	private Activity activity;
	private List<QuestionBean> questions;

	public QuestionTypeAdapter2(Activity activity, List<QuestionBean> questions) {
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
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// For example, newFlag false and visibleAble true give type 1, while both false give type
		// 0. The result must lie between 0 and getViewTypeCount() minus one, which 0 and 1 do.
		return (questions.get(position).isNewFlag() || questions.get(position).isVisibleAble()) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionTypeViewHolder holder = null;
		if (convertView == null) {
			holder = new QuestionTypeViewHolder();
			convertView = View.inflate(activity, R.layout.list_item_writer_question, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_planquestion_name);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_planquestion_flag);
			holder.newFlagView = (TextView) convertView.findViewById(R.id.tv_planquestion_newflag);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.case_iv_con);
			// The thumbnail is shown once when the row is inflated and is never given a per-item
			// image.
			holder.thumbView.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (QuestionTypeViewHolder) convertView.getTag();
		}

		QuestionBean questionBean = questions.get(position);
		String quesstionName = questionBean.getQuesstionName();
		boolean newFlag = questionBean.isNewFlag();

		holder.nameView.setText(quesstionName);
		// Sent beans get the yellow badge and others the gray one. The padding is set afterwards
		// because applying a background drawable can reset the view's padding.
		if (questionBean.isVisibleAble()) {
			holder.statusView.setText("已发送");
			holder.statusView.setBackgroundResource(R.drawable.button_yellow);
		} else {
			holder.statusView.setText("未发送");
			holder.statusView.setBackgroundResource(R.drawable.button_gray_shape);
		}
		holder.statusView.setPadding(5, 3, 5, 3);

		// A true newFlag gives the blue background with the entered label, otherwise gray with the
		// not-entered label. Both branches set text and background, so recycled rows are fully
		// overwritten.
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

	class QuestionTypeViewHolder {
		TextView  nameView;
		TextView  statusView;
		TextView  newFlagView;
		ImageView thumbView;
	}
}
