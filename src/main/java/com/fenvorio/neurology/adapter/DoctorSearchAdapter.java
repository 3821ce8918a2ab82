/*
 * Binds doctor search results to rows that show a name, a hospital-and-department line, an
 * optional goodEntityName line and an avatar. Avatar paths that are not full URLs get the image
 * host prefix before loading, and empty ones show the default doctor drawable. Row views are
 * cached in a holder kept in each view's tag.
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
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.util.ImageLoader;

import java.util.List;

public class DoctorSearchAdapter extends BaseAdapter {
	private ListView listView;
	private Activity activity;
	private List<DoctorForZZ> doctors;

	/**
	 * Constructor
	 * 
	 * @param activity
	 * @param doctors
	 */
	public DoctorSearchAdapter(Activity activity, List<DoctorForZZ> doctors,ListView listView) {
		this.activity = activity;
		this.doctors = doctors;
		this.listView = listView;
	}
	
	@Override
	public int getCount() {
		return doctors.size();
	}

	@Override
	public Object getItem(int position) {
		return doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorSearchViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new DoctorSearchViewHolder();
			convertView = View.inflate(activity,R.layout.list_item_doctor_serach, null);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_docicon);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_docname);
			viewHolder.deptView = (TextView) convertView.findViewById(R.id.tv_docdept);
			viewHolder.entityView = (TextView) convertView.findViewById(R.id.tv_docentity);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DoctorSearchViewHolder)convertView.getTag();
		}

		DoctorForZZ zz = doctors.get(position);
		String familyname = zz.getFamilyname();
		String picUrl = zz.getPicUrl();
		String hospitalName = zz.getHospitalName();
		String deptName = zz.getDeptName();
		String goodEntityName = zz.getGoodEntityName();
		
		viewHolder.nameView.setText(familyname);
		// Both parts are joined as given, so "City Hospital" and "Neurology" give "City Hospital |
		// Neurology".
		viewHolder.deptView.setText(hospitalName + " | " + deptName);
		
		// The entity line is hidden when empty and shown again otherwise, because a recycled row
		// may have been hidden by an earlier bind.
		if(TextUtils.isEmpty(goodEntityName)){
			viewHolder.entityView.setVisibility(View.GONE);
		}else{
			viewHolder.entityView.setVisibility(View.VISIBLE);
			// ASCII commas become full-width commas for display, so "a,b" is shown as "a，b".
			if(goodEntityName.contains(",")){
				goodEntityName = goodEntityName.replace(",", "，");
			}
			viewHolder.entityView.setText(goodEntityName);
		}
		if(!TextUtils.isEmpty(picUrl)){
			// Only paths that do not start with "http" get the prefix. Both http and https URLs
			// therefore pass through unchanged, while "/d/1.png" becomes the host prefix followed
			// by "/d/1.png".
			if(!picUrl.startsWith("http")){
				picUrl = "http://img.medimages.example"+picUrl;
			}
			
			ImageLoader.displayImage(picUrl, viewHolder.iconView, R.drawable.default_doctor);
		}else {
			viewHolder.iconView.setImageResource(R.drawable.default_doctor);
		}
		
		return convertView;
	}

	/**
	 * Caches the avatar and the three text views of a search row.
	 */
	class DoctorSearchViewHolder{
		
		private ImageView iconView;
		
		private TextView nameView;
		
		private TextView deptView;
		
		private TextView entityView;
	}
}
