/*
 * Lists OpenClassBean entries with the project name, a line with the promoter and start date, and
 * a status badge. The badge comes from two string flags. isSelf equal to "1" takes precedence;
 * otherwise applyFlag "1" or "3" picks one of two badges, and any other value hides the badge. Row
 * views are reused through a holder kept in the tag.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.OpenClassBean;

import java.util.List;

public class OpenClassAdapter extends BaseAdapter {
	private Activity activity;
	private List<OpenClassBean> list;

	public OpenClassAdapter(Activity activity, List<OpenClassBean> list) {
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
		OpenClassViewHolder holder = null;

		if (convertView == null) {
			holder = new OpenClassViewHolder();
			convertView = View.inflate(activity, R.layout.list_item_openclass, null);
			holder.nickView = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.doctorInfoView = (TextView) convertView.findViewById(R.id.tv_doctorinfo);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
			convertView.setTag(holder);
		} else {
			holder = (OpenClassViewHolder) convertView.getTag();
		}

		OpenClassBean openClass = list.get(position);
		String projectName = openClass.getProjectName();
		String promoter = openClass.getPromoter();
		String startDate = openClass.getStartDate();
		String isSelf = openClass.getIsSelf();
		String applyFlag = openClass.getApplyFlag();
		
		holder.nickView.setText(projectName);
		// The promoter and start date are joined into one line, with a prefix and a bar between
		// them.
		holder.doctorInfoView.setText("发起人:"+promoter+" | "+startDate);
		// Every branch below sets visibility again, so a recycled row whose badge was hidden is
		// reset whatever the flags are.
		holder.statusView.setVisibility(View.VISIBLE);
		// Putting the literal first means a null isSelf simply fails the test and falls through to
		// the applyFlag check.
		if("1".equals(isSelf)){
			holder.statusView.setVisibility(View.VISIBLE);
			holder.statusView.setText("自有");
			holder.statusView.setBackgroundResource(R.drawable.button_green_shape);
			// setEms fixes the badge width in ems: 3 here, and 4 for both applyFlag badges.
			holder.statusView.setEms(3);
		}else{
			// Example: isSelf "0" with applyFlag "3" gives the gray badge with width 4; applyFlag
			// "2" or null hides the badge.
			if("1".equals(applyFlag)){
				holder.statusView.setVisibility(View.VISIBLE);
				holder.statusView.setText("审核中");
				holder.statusView.setBackgroundResource(R.drawable.button_thin_blue);
				holder.statusView.setEms(4);
			}else if("3".equals(applyFlag)){
				holder.statusView.setVisibility(View.VISIBLE);
				holder.statusView.setText("已拒绝");
				holder.statusView.setBackgroundResource(R.drawable.button_gray_shape);
				holder.statusView.setEms(4);
			}else{
				// The text is cleared and the view set to GONE, so no badge from a recycled row
				// remains.
				holder.statusView.setText("");
				holder.statusView.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	class OpenClassViewHolder {
		public TextView nickView;
		public TextView doctorInfoView;
		public TextView statusView;
	}
}
