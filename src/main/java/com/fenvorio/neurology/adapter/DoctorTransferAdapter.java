/*
 * Fills a list with referral requests, one row per doctor bean, reusing rows through a view
 * holder. Each row shows the doctor's family name inside a fixed request sentence, the hospital
 * and department joined by " | ", an optional entity badge and an avatar. The avatar URL is used
 * as is when it starts with "http" and is otherwise appended to a fixed image-host prefix. An
 * empty URL shows the default doctor drawable.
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

public class DoctorTransferAdapter extends BaseAdapter {

	private Activity activity;
	private List<DoctorForZZ> doctors;
	private ListView listView;

	public DoctorTransferAdapter(Activity activity, List<DoctorForZZ> doctors, ListView listView) {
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
		DoctorViewHolder holder = null;
		if (convertView == null) {
			holder = new DoctorViewHolder();
			convertView = View.inflate(activity, R.layout.list_item_doctor_zhuanzen, null);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_docicon);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_doc_name);
			holder.deptView = (TextView) convertView.findViewById(R.id.tv_doc_dept);
			holder.entityView = (TextView) convertView.findViewById(R.id.tv_docentity);
			convertView.setTag(holder);
		} else {
			holder = (DoctorViewHolder) convertView.getTag();
		}

		DoctorForZZ doc = doctors.get(position);
		String familyname = doc.getFamilyname();
		String picUrl = doc.getPicUrl();
		String hospitalName = doc.getHospitalName();
		String deptName = doc.getDeptName();
		String docEntityName = doc.getDocEntityName();
		
		// Java string concatenation writes a null field as the text "null". For example, a null
		// deptName yields the hospital name followed by " | null".
		holder.nameView.setText("医生"+familyname+"向您申请转诊");
		holder.deptView.setText(hospitalName+" | "+deptName);
		// With no entity name, the background is set to white and the text from a recycled row
		// is cleared.
		if(TextUtils.isEmpty(docEntityName)){
			holder.entityView.setBackgroundColor(activity.getResources().getColor(R.color.witer));
			holder.entityView.setText("");
		}else{
			holder.entityView.setBackgroundResource(R.drawable.button_gray_shape);
			holder.entityView.setText(docEntityName);
		}
		// 图片
		if (!TextUtils.isEmpty(picUrl)) {
			// A relative path such as "/a.jpg" gets the prefix added. A value beginning with
			// "https" is kept unchanged because it also starts with "http".
			String bigImageUrl = picUrl;
			if (!bigImageUrl.startsWith("http")) {
				bigImageUrl = "http://img.example" + picUrl;
			}
			ImageLoader.displayImage(bigImageUrl, holder.avatarView, R.drawable.default_doctor);
		} else {
			// Setting the default explicitly replaces any avatar left from a recycled row.
			holder.avatarView.setImageResource(R.drawable.default_doctor);
		}
		return convertView;
	}

	class DoctorViewHolder {
		 private ImageView  avatarView;
		 private TextView   nameView;
		 private TextView   deptView;
		 private TextView   entityView;
	}
}
