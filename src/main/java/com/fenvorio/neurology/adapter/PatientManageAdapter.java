/*
 * Lists patients for management. Each row shows the name, tags, phone, a block indicator and an
 * avatar, and its phone button opens a call screen for that row's patient through
 * PhoneCallClickListener. When a picture path is present, ImageLoader loads the avatar and
 * PatientManageImageListener shows a default drawable during loading and the text initial on
 * failure; without a path, the initial is shown directly. An empty name falls back to a fixed
 * one-character placeholder.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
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
import com.fenvorio.neurology.view.AvatarPlaceholder;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.List;

public class PatientManageAdapter extends BaseAdapter {
	/**
	 * Package-visible so that PhoneCallClickListener can use it as the context for starting the
	 * call screen.
	 */
	FragmentActivity activity;
	private List<Patient> patients;
	@SuppressWarnings("unused")
	private PulldownListView listView;

	public PatientManageAdapter(Activity activity, PulldownListView listView,
			List<Patient> patients) {
		// The cast throws ClassCastException when the caller passes an Activity that is not a
		// FragmentActivity.
		this.activity = (FragmentActivity) activity;
		this.patients = patients;
		this.listView = listView;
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
		PatientManageHolder holder = null;
		if (convertView == null) {
			holder = new PatientManageHolder();
			convertView = View.inflate(activity, R.layout.list_item_manage, null); 
			holder.iconText = (TextView) convertView.findViewById(R.id.tv_manage_icon);	
			holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_manage_icon);	
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_manage_nick);
			holder.tagsText = (TextView) convertView.findViewById(R.id.tv_manage_shuoming);
			holder.phoneLayout = (RelativeLayout) convertView.findViewById(R.id.rl_manage_phone);
			holder.phoneButton = (ImageView) convertView.findViewById(R.id.iv_manage_phone);
			holder.phoneIcon = (ImageView) convertView.findViewById(R.id.iv_manage_phoneicon);
			holder.phoneText = (TextView) convertView.findViewById(R.id.manage_tv_phone);
			holder.blockIcon = (ImageView) convertView.findViewById(R.id.iv_pingbi);
			convertView.setTag(holder);
		} else {
			holder = (PatientManageHolder) convertView.getTag();
		}
		// 取出哪个患者
		Patient patient = patients.get(position);
		String nick = patient.getPatientName();
		String labels = patient.getTags();
		String phone = patient.getCellphone();
		String blockFlag = patient.getBlockFlag();
		// 设置患者是否屏蔽
		if ("0".equals(blockFlag)) {
			holder.blockIcon.setVisibility(View.GONE);
		} else if ("1".equals(blockFlag)) {
			holder.blockIcon.setVisibility(View.VISIBLE);
		}
		String firstName;
		// 判断昵称是否为空
		if (TextUtils.isEmpty(patient.getPatientName())) {
			firstName = "患";
		} else {
			firstName = nick.substring(0,1);
		}	
		//判断是否有电话。
		if (TextUtils.isEmpty(phone)) {
			phone = "";
			holder.phoneLayout.setVisibility(View.GONE);
			holder.phoneButton.setVisibility(View.GONE);
		} else {
			holder.phoneLayout.setVisibility(View.VISIBLE);
			holder.phoneButton.setVisibility(View.VISIBLE);
		} 
		holder.phoneText.setText(phone);
		
		// 判断是否有标签
		if (TextUtils.isEmpty(labels)) {
			// The tag text is set only when tags are present. Making the view INVISIBLE hides any
			// text a recycled row still holds.
			holder.tagsText.setVisibility(View.INVISIBLE);
		} else {
			holder.tagsText.setVisibility(View.VISIBLE);
			if (labels.contains(",")) {
				labels = labels.replace(",", "，");
			}
			holder.tagsText.setText(labels);
		}
		holder.nameText.setText(nick);
		String localPic = patient.getLocalPic();
		if (!TextUtils.isEmpty(localPic)) {
			holder.iconImage.setVisibility(View.VISIBLE);
			holder.iconText.setVisibility(View.GONE);
			
			// A relative path gets a fixed host prefix, and a value already starting with http is
			// used as it is.
			final String finalPic = localPic.startsWith("http")?localPic:"http://img.clinic-media.example"+localPic;
			
			// 头像处理
			PatientManageImageListener imageListener = new PatientManageImageListener(this, holder.iconImage,
					holder.iconText, firstName);
			ImageLoader.displayImage(finalPic, holder.iconImage, imageListener);
			
		} else {
			holder.iconImage.setVisibility(View.GONE);
			holder.iconText.setVisibility(View.VISIBLE);
			holder.iconText.setText(firstName);
		}
		
		// A new listener is created on every bind and captures this row's patient, so a recycled
		// button opens the patient now shown in the row.
		holder.phoneButton.setOnClickListener(new PhoneCallClickListener(this, patient));
		return convertView;
	}

	/**
	 * Draws an initial into an ImageView through AvatarPlaceholder, using the same placeholder
	 * character when the name is empty.
	 */
	private void loadAvatar(ImageView imageView, String nick) {
		if (TextUtils.isEmpty(nick)) {
			AvatarPlaceholder.showInitial(activity, imageView,
					"患");
		} else {
			String firstName = nick.substring(0, 1);
			AvatarPlaceholder.showInitial(activity, imageView,
					firstName);
		}
	}

	/**
	 * Caches the row's child views. phoneIcon is looked up but not changed in getView.
	 */
	class PatientManageHolder {	
		public TextView iconText;
		public ImageView iconImage;
		public ImageView phoneButton;
		public ImageView phoneIcon;
		public TextView phoneText;
		public TextView nameText;
		public TextView tagsText;
		public RelativeLayout phoneLayout;
		public ImageView blockIcon;
	}

}
