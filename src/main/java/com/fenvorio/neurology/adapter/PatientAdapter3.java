/*
 * Lists patients in rows reused through a view holder, showing the name, a line with sex and age,
 * and the cellphone. The age gets a Chinese year-of-age suffix only when it is non-empty, so an
 * empty age does not show the suffix alone.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.Patient;

import java.util.List;

public class PatientAdapter3 extends BaseAdapter {

	private Activity activity;
	private List<Patient> patients;

	public PatientAdapter3(Activity activity, List<Patient> patients) {
		this.activity = activity;
		this.patients = patients;
	}

	public int getCount() {
		return patients.size();
	}

	public Object getItem(int position) {
		return patients.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		PatientViewHolder holder = null;
		if (convertView == null) {
			holder = new PatientViewHolder();
			convertView = View.inflate(activity, R.layout.list_item_assisthistory, null);
			holder.nickView = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.infoView = (TextView) convertView.findViewById(R.id.tv_patientinfo);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
			convertView.setTag(holder);
		} else {
			holder = (PatientViewHolder) convertView.getTag();
		}

		Patient patient = patients.get(position);
		String patientName = patient.getPatientName();
		String sex = patient.getSex();
		String age = patient.getAge();
		String cellphone = patient.getCellphone();

		// For example, sex "M" and age "35" give "M 35岁". An empty age gives "M " with a trailing
		// space, and a null age, which TextUtils.isEmpty also treats as empty, gives "M null".
		if (!TextUtils.isEmpty(age)) {
			age = age + "岁";
		}
		// Every field is set on each bind, so a recycled row shows only this patient's values.
		holder.nickView.setText(patientName);
		holder.infoView.setText(sex + " " + age);
		holder.phoneView.setText(cellphone);
		return convertView;
	}

	class PatientViewHolder {
		private TextView nickView;
		private TextView infoView;
		private TextView phoneView;
	}
}
