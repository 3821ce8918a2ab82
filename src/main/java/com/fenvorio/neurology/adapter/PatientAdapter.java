/*
 * Lists patients for selection. Each row shows the name, the tags with commas changed to
 * full-width commas, an optional phone line, a selection indicator and an avatar. When the patient
 * has a picture path, ImageLoader loads the avatar from a URL; without a path, or if loading fails
 * via PatientImageListener, a text avatar with the name's first character is shown. Rows are
 * recycled through a holder kept in the view tag, and each changed visibility is set in both
 * branches.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.util.ImageLoader;

import java.util.List;

public class PatientAdapter extends BaseAdapter {
	private Activity activity;
	private List<Patient> patients;

	public PatientAdapter(Activity activity, List<Patient> patients) {
		this.activity = activity;
		this.patients = patients;
	}

	@Override
	public int getCount() {
		return patients.size();
	}

	@Override
	public Object getItem(int position) {
		return patients.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PatientHolder holder = null;
		if (convertView == null) {
			holder = new PatientHolder();
			convertView = View.inflate(activity, R.layout.list_item_manage_send, null); 
			holder.manageIcon = (TextView) convertView.findViewById(R.id.tv_manage_icon);	
			holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_manage_icon);	
			holder.labelRed = (ImageView) convertView.findViewById(R.id.iv_manage_labelred);
			holder.nickText = (TextView) convertView.findViewById(R.id.tv_manage_nick);
			holder.noteText = (TextView) convertView.findViewById(R.id.tv_manage_shuoming);
			holder.phoneButton = (ImageView) convertView.findViewById(R.id.iv_manage_phone);
			holder.phoneIcon = (ImageView) convertView.findViewById(R.id.iv_manage_phoneicon);
			holder.phoneText = (TextView) convertView.findViewById(R.id.manage_tv_phone);
			holder.phoneLayout = (RelativeLayout) convertView.findViewById(R.id.rl_manage_phone);
			convertView.setTag(holder);
		} else {
			holder = (PatientHolder) convertView.getTag();
		}
		Patient patient = patients.get(position);
		String nick = patient.getPatientName();
		String labels = patient.getTags();
		String phone = patient.getCellphone();		
		// An empty string is used if the patient name is null or empty.
		String firstName = TextUtils.isEmpty(nick) ? "" : nick.substring(0,1);
		
		//判断是否有电话。
		if (TextUtils.isEmpty(phone)) {
			// An empty string clears any number a recycled row still shows.
			phone = "";
			holder.phoneLayout.setVisibility(View.GONE);
			holder.phoneButton.setVisibility(View.GONE);
		} else {
			holder.phoneLayout.setVisibility(View.VISIBLE);
			holder.phoneButton.setVisibility(View.VISIBLE);
		} 
		holder.phoneText.setText(phone);
		
		//是否选中
		if(patient.isSelected()){
			holder.phoneButton.setBackgroundResource(R.drawable.circle_checked);
		}else{
			holder.phoneButton.setBackgroundResource(R.drawable.radio);
		}	
		// 判断是否有标签
		if (TextUtils.isEmpty(labels)) {
			// INVISIBLE keeps the space the tag line takes in the layout even when there are no
			// tags.
			holder.noteText.setVisibility(View.INVISIBLE);
		} else {
			holder.noteText.setVisibility(View.VISIBLE);
			if (labels.contains(",")) {
				// Commas become full-width commas, so "a,b" is shown as "a，b".
				labels = labels.replace(",", "，");
			}
		}
		
		holder.nickText.setText(nick);
		// This is set even when the tags are empty, which clears text left over from a recycled
		// row.
		holder.noteText.setText(labels);
		
		String localPic = patient.getLocalPic();
		if (!TextUtils.isEmpty(localPic)) {
			holder.iconImage.setVisibility(View.VISIBLE);
			holder.manageIcon.setVisibility(View.GONE);
			
			// A relative path gets a fixed host prefix, and a value already starting with http is
			// used as it is. For example, "/p/1.jpg" becomes the prefix followed by "/p/1.jpg".
			final String finalPic = localPic.startsWith("http")?localPic:"http://img.clinic-media.example"+localPic;
			
			// The listener holds this row's views and initial, so that if loading fails the image
			// is hidden and the text avatar takes its place.
			PatientImageListener imageListener = new PatientImageListener(this, holder.iconImage,
					holder.manageIcon, firstName);
			ImageLoader.displayImage(finalPic, holder.iconImage, imageListener);
			
		} else {
			holder.iconImage.setVisibility(View.GONE);
			holder.manageIcon.setVisibility(View.VISIBLE);
			holder.manageIcon.setText(firstName);
		}
		
		return convertView;
	}
	
	/**
	 * Caches the row's child views. labelRed and phoneIcon are looked up but not changed in
	 * getView.
	 */
	class PatientHolder {
		public TextView manageIcon;
		public ImageView iconImage;
		public ImageView labelRed;
		public ImageView phoneButton;
		public ImageView phoneIcon;
		public TextView phoneText;
		public TextView nickText;
		public TextView noteText;
		public RelativeLayout phoneLayout;		
	}
}
