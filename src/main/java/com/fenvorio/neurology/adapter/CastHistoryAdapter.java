/*
 * Backs a list of case-history entries. Each row shows an entry's time, type and remark, and holds
 * a GridView of that entry's pictures, filled by a nested CaseHistoryAdapter2 and made
 * non-interactive. Rows are recycled through a holder kept in the view's tag. Because a recycled
 * row keeps the previous entry's state, getView sets every text and visibility again on each call.
 * The adapter keeps the caller's list reference, so changes to that list appear once the caller
 * notifies the adapter.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: CastHistoryAdapter.java 
 * @Package com.fenvorio.neurology.adapter 
 * @Description: (病例历史适配器) 
 */
public class CastHistoryAdapter extends BaseAdapter {

	private Activity activity;
	private List<HealthFileDCBean> items;

	public CastHistoryAdapter(Activity activity, List<HealthFileDCBean> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CastHistoryHolder holder = null;
		// Child views are inflated and looked up only when no recycled row is passed in. Later
		// calls read the holder back from the tag instead of calling findViewById again.
		if (convertView == null) {
			holder = new CastHistoryHolder();
			convertView = View.inflate(activity, R.layout.list_item_cast_history, null); 
			holder.gridPics = (GridView) convertView.findViewById(R.id.pantient_gv_case);
			holder.timeView = (TextView) convertView.findViewById(R.id.case_tv_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.case_tv_content);
			holder.remarkView = (TextView) convertView.findViewById(R.id.case_tv_remark);
			convertView.setTag(holder);
		} else {
			holder = (CastHistoryHolder) convertView.getTag();
		}

		HealthFileDCBean healthFileDCBean = items.get(position);
		String dcTime = healthFileDCBean.getCourseDiseaseTime();
		String dcType = healthFileDCBean.getCourseDiseaseType();
		String dcRemark = healthFileDCBean.getRemark();
		// The pictures are copied into a new list that the grid adapter works on. addAll throws if
		// getDcPicList returns null.
		List<HealthFileDCPicBean> dcPictures = new ArrayList<HealthFileDCPicBean>();
		dcPictures.addAll(healthFileDCBean.getDcPicList());
		
		holder.timeView.setText(dcTime);
		// 没有数据则隐藏掉控件
		if (TextUtils.isEmpty(dcRemark)) {
			holder.remarkView.setVisibility(View.GONE);
		} else {
			holder.remarkView.setVisibility(View.VISIBLE);
			holder.remarkView.setText(dcRemark);
		}
		// A missing type makes the content view INVISIBLE rather than GONE, so it still takes its
		// space, while an empty remark collapses completely.
		if (TextUtils.isEmpty(dcType)) {
			holder.contentView.setVisibility(View.INVISIBLE);
		} else {
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(dcType);
		}
		// A new grid adapter is built on every bind because the recycled GridView may still hold
		// another entry's adapter. Disabling the grid and making it non-clickable stops it from
		// handling clicks itself.
		CaseHistoryAdapter2 gridAdapter = new CaseHistoryAdapter2(activity, dcPictures, holder.gridPics);
		holder.gridPics.setAdapter(gridAdapter);
		holder.gridPics.setClickable(false);
		holder.gridPics.setEnabled(false);
		gridAdapter.notifyDataSetChanged();
		
		return convertView;
	}

	/**
	 * Caches the row's child views so each rebind skips the lookups.
	 */
	class CastHistoryHolder {
		public TextView timeView;
		public TextView contentView;
		public TextView remarkView;
		public GridView gridPics;
	}
}
