/*
 * Renders type beans as text cells whose colours follow each bean's checked flag. The list is held
 * by reference, so the highlight reflects whatever checked flags the beans carry when getView
 * runs. Each cell is freshly inflated, so no styling carries over from another cell.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.DCTypeBean;

import java.util.List;

public class CaseHistoryTypeAdapter extends BaseAdapter {

	private Activity activity;
	private List<DCTypeBean> types;

	public CaseHistoryTypeAdapter(Activity activity, List<DCTypeBean> types) {
		this.activity = activity;
		this.types = types;
	}

	public int getCount() {
		return types.size();
	}

	public Object getItem(int position) {
		return types.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View inflate = View.inflate(activity, R.layout.girdview_casehistoryinfo_item, null);
		TextView textView = (TextView) inflate.findViewById(R.id.gv_casehistory_type);
		
		DCTypeBean dcTypeBean = types.get(position);
		textView.setText(dcTypeBean.getTypeName());
		// Checked cells get the title colour background with white text. Unchecked cells get a
		// gray background with the text_black resource colour.
		if(dcTypeBean.isChecked()){
			textView.setBackgroundResource(R.color.title_color);
			textView.setTextColor(Color.WHITE);
		}else{
			textView.setBackgroundResource(R.color.gray);
			textView.setTextColor(activity.getResources().getColor(R.color.text_black));
		}
		return inflate;
	}
}
