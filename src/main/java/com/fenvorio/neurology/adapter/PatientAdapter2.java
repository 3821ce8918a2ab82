/*
 * Binds patients to clinic rows showing a name, group number, project plan, random case value and
 * patient number, plus an avatar. Each optional text field becomes INVISIBLE when empty, so it
 * keeps its space and the rows stay aligned. The avatar is either a loaded picture or a text view
 * holding the name's first character, and when a picture load fails PatientImageLoadListener swaps
 * back to that initial. Because rows are recycled through a ViewHolder, each bind resets the
 * visibility of every field.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.util.ImageLoader;
import com.fenvorio.neurology.view.AvatarPlaceholder;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.List;

public class PatientAdapter2 extends BaseAdapter {
	private PulldownListView listView;
	private List<Patient> patients;
	private Activity activity;

	public PatientAdapter2(Activity activity, PulldownListView listView, List<Patient> patients) {
		this.activity = activity;
		this.patients = patients;
		this.listView = listView;
		
	}

	@Override
	public int getCount() {
		return this.patients.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.patients.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder=new ViewHolder();
			convertView = View.inflate(this.activity, R.layout.list_item_clinic_patient, null);
			viewHolder.initialView=(TextView) convertView.findViewById(R.id.tv_clinic_icon);
			viewHolder.avatar=(ImageView) convertView.findViewById(R.id.iv_clinic_icon);
			viewHolder.nickView=(TextView) convertView.findViewById(R.id.tv_clinic_nick);
			viewHolder.groupNumberView=(TextView) convertView.findViewById(R.id.clinic_tv_zx);
			viewHolder.projectPlanView=(TextView) convertView.findViewById(R.id.clinic_tv_dl);
			viewHolder.caseRandomView=(TextView) convertView.findViewById(R.id.clinic_tv_bl);
			viewHolder.patientNumberView=(TextView) convertView.findViewById(R.id.clinic_tv_hz);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		
		Patient patient = this.patients.get(position);
		String patientName=patient.getPatientName();
		String groupNumber=patient.getGroupNumber();
		String projectPlanMainName=patient.getProjectPlanMainName();
		String caseRandom=patient.getCaseRandom();
		String patientNumber=patient.getPatientNumber();
		// The initial falls back to a fixed one-character placeholder when the name is null or
		// empty; otherwise it is the name's first character, e.g. "Ann" gives "A".
		String initial="";
		if (TextUtils.isEmpty(patient.getPatientName())) {
			initial="患";
		}else {
			initial=patientName.substring(0, 1);
		}
		
		viewHolder.nickView.setText(patientName);
		//组号
		if (TextUtils.isEmpty(groupNumber)) {
			viewHolder.groupNumberView.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.groupNumberView.setVisibility(View.VISIBLE);
			viewHolder.groupNumberView.setText(groupNumber);
		}
		//所在课题方案
		if (TextUtils.isEmpty(projectPlanMainName)) {
			viewHolder.projectPlanView.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.projectPlanView.setVisibility(View.VISIBLE);
			viewHolder.projectPlanView.setText(projectPlanMainName);
		}
		//Caserandom
		if (TextUtils.isEmpty(caseRandom)) {
			viewHolder.caseRandomView.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.caseRandomView.setVisibility(View.VISIBLE);
			viewHolder.caseRandomView.setText(caseRandom);
		}

		if (TextUtils.isEmpty(patientNumber)) {
			viewHolder.patientNumberView.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.patientNumberView.setVisibility(View.VISIBLE);
			viewHolder.patientNumberView.setText(patientNumber);
		}
		
		String localPic = patient.getLocalPic();
		if (!TextUtils.isEmpty(localPic)) {
			// With a picture path, the image view is shown and the initial hidden; a relative path
			// gets the media host prefix, as in the other adapters.
			viewHolder.avatar.setVisibility(View.VISIBLE);
			viewHolder.initialView.setVisibility(View.GONE);
			if (!localPic.startsWith("http")) {
				localPic = "http://media.example" + localPic;
			}
			// A fresh listener per bind carries this row's views and initial, so a failed load
			// falls back to the text initial in this row.
			PatientImageLoadListener listener=new PatientImageLoadListener(this,viewHolder.avatar,viewHolder.initialView,initial);
			ImageLoader.displayImage(localPic,viewHolder.avatar,listener);
		} else {
			// Without a picture, no load starts: the image view is hidden and the initial is shown
			// directly.
			viewHolder.avatar.setVisibility(View.GONE);
			viewHolder.initialView.setVisibility(View.VISIBLE);
			viewHolder.initialView.setText(initial);
		}
		return convertView;
	}

	/**
	 * Draws the name's first character, or the placeholder character for an empty name, into an
	 * image view through AvatarPlaceholder instead of using the separate text view.
	 */
	private void showInitialAvatar(ImageView imageView,String patientName) {//显示名字
		if (TextUtils.isEmpty(patientName)) {
			AvatarPlaceholder.showInitial(this.activity, imageView, "患");
		}else {
			String text=patientName.substring(0, 1);
			AvatarPlaceholder.showInitial(this.activity, imageView, text);
		}
		
	}
	/**
	 * Holds the row's child views so findViewById runs only once for each inflated row.
	 */
	class ViewHolder {
		public TextView initialView; //名字首字母
		public ImageView avatar; //头像
		public TextView nickView; //姓名
		public TextView groupNumberView; //组号
		public TextView projectPlanView; //所在课题方案
		public TextView caseRandomView;
		public TextView patientNumberView; //患者编号
	}
}
