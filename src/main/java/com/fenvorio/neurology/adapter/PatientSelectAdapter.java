/*
 * Lists patients by name, with a checkbox that mirrors each Patient's selected flag. Nothing here
 * writes the checkbox state back to the bean, and each bind resets it from isSelected. A tick not
 * stored in the Patient is therefore lost when the row is rebound. Rows reuse views through a
 * holder in the tag.
 */
package com.fenvorio.neurology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.Patient;

import java.util.List;

/**
 * 获取患者列表适配器
 */
public class PatientSelectAdapter extends BaseAdapter {
	private List<Patient> list;
	private Context context;

	public PatientSelectAdapter(List<Patient> list, Context context) {
		this.list = list;
		this.context = context;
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
		PatientSelectViewHolder holder = null;
		// New rows inflate the layout and cache the name and checkbox views once.
		if (convertView == null) {
			holder = new PatientSelectViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_patient_select, null);
			TextView nameView = (TextView) convertView
					.findViewById(R.id.patientName);
			CheckBox checkBox = (CheckBox)convertView.findViewById(R.id.select);
			holder.nameView = nameView;
			holder.checkBox = checkBox;
			convertView.setTag(holder);
		} else {
			holder = (PatientSelectViewHolder) convertView.getTag();
		}

		Patient patient = list.get(position);
		holder.nameView.setText(patient.getPatientName());
		
		// Both branches set the checkbox, so a recycled row does not keep the previous patient's
		// tick.
		if(patient.isSelected()){
			holder.checkBox.setChecked(true);
		}else{
			holder.checkBox.setChecked(false);
		}

		return convertView;
	}

	class PatientSelectViewHolder {
		public TextView nameView;
		public CheckBox checkBox;
	}
}
