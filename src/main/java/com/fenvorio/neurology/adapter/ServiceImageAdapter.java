/*
 * Shows consultation entries, one ServiceImageBean per row, with patient name, description, a
 * friendly consult time, an unread marker and an avatar. Rows are recycled through a ViewHolder
 * kept in the view tag, so each bind must set every view state that can differ between rows. When
 * an avatar URL exists, it is loaded through ImageLoader with a PatientImageListener2. If loading
 * fails, that listener replaces the picture with the name's first character.
 */
package com.fenvorio.neurology.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.ServiceImageBean;
import com.fenvorio.neurology.util.DateUtil;
import com.fenvorio.neurology.util.ImageLoader;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.List;

public class ServiceImageAdapter extends BaseAdapter
{

	private List<ServiceImageBean> services;
	private Activity activity;
	private PulldownListView listView;

	public ServiceImageAdapter(List<ServiceImageBean> serviceList, Activity activity, PulldownListView pulldownListView)
	{
		listView = pulldownListView;
		services = serviceList;
		this.activity = activity;
	}

	public ServiceImageAdapter(List<ServiceImageBean> serviceList, Activity activity)
	{
		services = serviceList;
		this.activity = activity;
	}

	public List<ServiceImageBean> getServices()
	{
		return services;
	}

	/**
	 * Swaps the list reference without notifying observers, so callers must call
	 * notifyDataSetChanged for the list to redraw.
	 */
	public void setServices(List<ServiceImageBean> services)
	{
		this.services = services;
	}

	@Override
	public int getCount()
	{
		return services.size();
	}

	@Override
	public Object getItem(int position)
	{
		return services.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * 视图组件缓存对象
	 */
	class ViewHolder
	{
		public ImageView clearIcon;
		public ImageView authIcon;
		public ImageView unreadIcon;
		public ImageView avatarIcon;
		public TextView titleText;
		public TextView contentText;
		public TextView timeText;
		public TextView strutsText;
		public TextView manageText;

	}

	@SuppressWarnings(
	{ "unused", "deprecation" })
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = View.inflate(activity, R.layout.list_item_service, null);
			holder.manageText = (TextView) convertView.findViewById(R.id.tv_manage_icon);
			holder.clearIcon = (ImageView) convertView.findViewById(R.id.imageservice_iv_clear);
			holder.unreadIcon = (ImageView) convertView.findViewById(R.id.unReadedMsgIcon);
			holder.avatarIcon = (ImageView) convertView.findViewById(R.id.imageservice_iv_Icon);
			holder.titleText = (TextView) convertView.findViewById(R.id.serviceTitle);
			holder.contentText = (TextView) convertView.findViewById(R.id.serviceContent);
			holder.timeText = (TextView) convertView.findViewById(R.id.serviceTime);
			holder.strutsText = (TextView) convertView.findViewById(R.id.service_tv_struts);
			holder.authIcon = (ImageView) convertView.findViewById(R.id.service_shouquan);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		final ServiceImageBean serviceBean = services.get(position);

		String name = serviceBean.getPatientName();
		// An empty or null name becomes the one-character default, so substring(0, 1) below always
		// has a character to take.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name))
		{
			name = "患";
		}

		// The avatar label is the name's first char; for example, "Li" gives "L".
		String manageChar = name.substring(0, 1);
		holder.titleText.setText(name);
		holder.contentText.setText(serviceBean.getDescriptorInfo());
		holder.timeText.setText(DateUtil.formatFriendlyTime(serviceBean.getConsultDate()));
		String newFlag = serviceBean.getNewFlag();
		// Only "1" and "0" change the unread icon; any other flag leaves whatever a recycled row
		// last showed.
		if ("1".equals(newFlag))
		{
			holder.unreadIcon.setVisibility(View.VISIBLE);
		}
		else if ("0".equals(newFlag))
		{
			holder.unreadIcon.setVisibility(View.GONE);
		}

		String patientImg = serviceBean.getPatientImg();
		if (!TextUtils.isEmpty(patientImg))
		{
			holder.avatarIcon.setVisibility(View.VISIBLE);
			holder.clearIcon.setVisibility(View.VISIBLE);
			holder.manageText.setVisibility(View.GONE);
			// Paths that do not start with "http" are treated as relative and get the image host
			// prefixed; full URLs pass through unchanged.
			if (!patientImg.startsWith("http"))
			{
				patientImg = "http://img.clinic-images.example" + patientImg;
			}

			ImageView imageView = holder.avatarIcon;
			TextView textView = holder.manageText;
			String text = manageChar;
			// The listener holds this row's avatar and label views, so a failed load falls back to
			// the first character.
			PatientImageListener2 listener = new PatientImageListener2(this, imageView, textView, text);
			// 获取用户头像
			ImageLoader.displayImage(patientImg,  holder.avatarIcon, listener);
		}
		else
		{
			// Without an image, the label stands in for the avatar.
			holder.avatarIcon.setVisibility(View.GONE);
			holder.manageText.setVisibility(View.VISIBLE);
			holder.manageText.setText(manageChar);
		}

		return convertView;
	}

}
