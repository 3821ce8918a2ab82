/*
 * Binds a list of DoctorForZZ records to search result rows, each showing a name, "hospital |
 * department", an optional title and an avatar. Rows are recycled through a ViewHolder stored as
 * the view's tag, so every bind sets both visibility and content to clear what the previous doctor
 * left. Picture paths that do not start with "http" get the media host prefix before loading.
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

public class DoctorSearchAdapter2 extends BaseAdapter {
	private Activity activity;
	private List<DoctorForZZ> doctors;
	private ListView listView;

	public DoctorSearchAdapter2(Activity activity, List<DoctorForZZ> doctors, ListView listView) {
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
		// A new row is inflated and its child views are looked up once; recycled rows reuse the
		// holder kept in the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView=View.inflate(this.activity, R.layout.list_item_doctor_serach, null);
			viewHolder.avatar=(ImageView) convertView.findViewById(R.id.iv_docicon);
			viewHolder.clickView=(ImageView) convertView.findViewById(R.id.iv_click);
			viewHolder.nameView=(TextView) convertView.findViewById(R.id.tv_docname);
			viewHolder.deptView=(TextView) convertView.findViewById(R.id.tv_docdept);
			viewHolder.entityView=(TextView) convertView.findViewById(R.id.tv_docentity);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		DoctorForZZ doctor=this.doctors.get(position);
		String nickName=doctor.getFamilyname();
		String localPic = doctor.getLocalPic();
		String hospitalName=doctor.getHospitalName();
		String deptName=doctor.getDeptName();
		String entityName=doctor.getDocEntityName();
		viewHolder.nameView.setText(nickName);
		// Plain string concatenation prints a null part as "null", e.g. hospital "A" with no
		// department shows "A | null".
		viewHolder.deptView.setText(hospitalName+" | "+deptName);
		//职称
		if (TextUtils.isEmpty(entityName)) {
			viewHolder.entityView.setVisibility(View.GONE);
		}else {
			viewHolder.entityView.setVisibility(View.VISIBLE);
			String newEntityName=entityName;
			// ASCII commas in the title become full-width commas, e.g. "a,b" is shown as "a，b".
			if (newEntityName.contains(",")) {
				newEntityName=newEntityName.replace(",", "，");
			}
			viewHolder.entityView.setText(newEntityName);
		}
		//头像
		if (!TextUtils.isEmpty(localPic)) {
			String url=localPic;
			// Any path starting with "http", including https, is used as an absolute URL; anything
			// else is treated as relative to the media host.
			if (!url.startsWith("http")) {
				url="http://media.example"+url;
			}
			ImageLoader.displayImage(url, viewHolder.avatar, R.drawable.default_doctor);
		}else {
			// Set explicitly so a recycled row does not keep the previous doctor's picture.
			viewHolder.avatar.setImageResource(R.drawable.default_doctor);
		}
		return convertView;
	}

	class ViewHolder {
		private ImageView avatar; //头像
		private ImageView clickView;
		private TextView nameView; //姓名
		private TextView deptView; //医院科室
		private TextView entityView; //职称
	}
}
