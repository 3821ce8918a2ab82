/*
 * Toggles the selected flag of the tapped patient in the bulk-message list and redraws the rows.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.Patient;

/**
 * @Description: 群发短信患者列表：点一行勾选或取消
 */
class SendPatientItemClickListener implements AdapterView.OnItemClickListener {

	final ManageSendMessageActivity activity;

	SendPatientItemClickListener(ManageSendMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 第0行是下拉刷新的头
		if (position >= 1) {
			// Rows are offset by one: tapping row 3 toggles patients.get(2), and row 0 is ignored.
			Patient patient = activity.patients.get(position - 1);
			patient.setSelected(!patient.isSelected());
			activity.patientAdapter.notifyDataSetChanged();
		}
	}
}
