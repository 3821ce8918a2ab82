/*
 * Feeds a list of case-history beans to a list view, one row per bean, and shows a time text and
 * an icon chosen by the bean's case type. Rows are recycled through a holder stored as the view's
 * tag, so each call only rebinds the text and the icon.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.HealthCaseHistoryBean;

import java.util.List;

/**
 * 病例信息列表适配器
 * 
 * 
 */
public class CaseHistoryAdapter extends BaseAdapter {

	private Activity activity;

	private List<HealthCaseHistoryBean> caseHistories;

	/**
	 * Constructor
	 * 
	 * @param activity
	 * @param caseHistories
	 */
	public CaseHistoryAdapter(
			Activity activity,
			List<HealthCaseHistoryBean> caseHistories) {
		this.activity = activity;
		this.caseHistories = caseHistories;
	}

	@Override
	public int getCount() {
		return caseHistories.size();
	}

	@Override
	public Object getItem(int position) {
		return caseHistories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the positions themselves, so an id does not follow a bean when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CaseHistoryViewHolder viewHolder;
		// On the first use of a row view, the layout is inflated and its two child views are
		// cached in a holder, so later rebinds skip findViewById.
		if (convertView == null) {
			viewHolder = new CaseHistoryViewHolder();
			convertView = View.inflate(activity, R.layout.list_item_cast_file,
					null);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.tv_case_time);
			viewHolder.iconView = (ImageView)convertView.findViewById(R.id.iv_case_history);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CaseHistoryViewHolder) convertView.getTag();
		}
		HealthCaseHistoryBean bean = caseHistories.get(position);
		String caseTime = bean.getCaseTime();
		String hospitalStartDateStr = bean.getHospitalStartDateStr();
		String caseType = bean.getCaseType();
	
		// The three visit-style types show the case time. Only the admission/discharge type shows
		// the hospital start date. For example, a bean of that type displays its
		// hospitalStartDateStr next to the admission icon.
		if("首诊".equals(caseType)){
			viewHolder.timeView.setText(caseTime);
			viewHolder.iconView.setBackgroundResource(R.drawable.case_shouzhen);
		}else if("复诊".equals(caseType)){
			viewHolder.timeView.setText(caseTime);
			viewHolder.iconView.setBackgroundResource(R.drawable.case_fuzhen);
		}else if("随访".equals(caseType)){
			viewHolder.timeView.setText(caseTime);
			viewHolder.iconView.setBackgroundResource(R.drawable.case_suifang);
		}else if("住院/出院".equals(caseType)){
			viewHolder.timeView.setText(hospitalStartDateStr);
			viewHolder.iconView.setBackgroundResource(R.drawable.case_zhuyuan);
		}

		return convertView;
	}

	/**
	 * Caches a row's time and icon views. One instance lives in the tag of each inflated row.
	 */
	class CaseHistoryViewHolder {

		public TextView timeView;
		public ImageView iconView;
	}

}
