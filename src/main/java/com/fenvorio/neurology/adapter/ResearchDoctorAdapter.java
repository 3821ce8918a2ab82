/*
 * Binds ResearchDoctor entries to rows showing the doctor's avatar, name, hospital and project
 * name. Rows are recycled through a ViewHolder kept in the view tag, and each bind rewrites every
 * view, so nothing carries over between items. Picture paths that do not start with "http" get the
 * media host prefix, and an empty path shows the default doctor drawable.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.ResearchDoctor;
import com.fenvorio.neurology.util.ImageLoader;

import java.util.List;

public class ResearchDoctorAdapter extends BaseAdapter {
	private Activity activity;
	private List<ResearchDoctor> doctors;
	private ListView listView;

	public ResearchDoctorAdapter(Activity activity, List<ResearchDoctor> doctors, ListView listView) {
		this.activity = activity;
		this.doctors = doctors;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return this.doctors.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.doctors.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated and its four child views are looked up once; recycled rows take
		// the holder from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView=View.inflate(this.activity, R.layout.list_item_research_doctor, null);
			viewHolder.hospitalView=(TextView) convertView.findViewById(R.id.research_tv_hospt);
			viewHolder.nameView=(TextView) convertView.findViewById(R.id.research_tv_name);
			viewHolder.infoView=(TextView) convertView.findViewById(R.id.research_tv_info);
			viewHolder.avatar=(ImageView) convertView.findViewById(R.id.research_iv_icon);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		ResearchDoctor doctor=this.doctors.get(position);
		doctor.getCreateUserId();
		String doctorPic=doctor.getDoctorPic();
		if (!TextUtils.isEmpty(doctorPic)) {
			String url=doctorPic;
			// Absolute URLs, including https, are used as is; relative paths get the media host
			// prefix.
			if (!url.startsWith("http")) {
				url="http://media.example"+url;
			}
			ImageLoader.displayImage(url, viewHolder.avatar, R.drawable.default_doctor);
		}else {
			// Set explicitly so a recycled row does not keep the previous doctor's picture.
			viewHolder.avatar.setImageResource(R.drawable.default_doctor);
		}
		// The shown name comes from the creating user's name field, and the project name fills the
		// info line.
		String name=doctor.getCreateUserName();
		String project=doctor.getProjectName();
		String hospital=doctor.getHosptialName();
		
		viewHolder.nameView.setText(name);
		viewHolder.hospitalView.setText(hospital);
		viewHolder.infoView.setText(project);
		
		return convertView;
	}

	class ViewHolder {
		private ImageView avatar; // 头像
		private TextView hospitalView; 
		private TextView nameView; 
		private TextView infoView; 
	}
}
