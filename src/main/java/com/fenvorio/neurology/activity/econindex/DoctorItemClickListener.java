/*
 * Opens the fee-edit dialog for a tapped consultation doctor on either my-consultation detail
 * page. The row index is stored on the page, in status on one page and in mode on the other, so
 * the dialog's confirm handler knows which doctor to update. The dialog fields are pre-filled with
 * that doctor's name, price and remark. Each constructor nulls the field it does not set, so the
 * branch only tests the first page.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.DoctorForZZ;

/**
 * 点击会诊医生：打开修改费用对话框，填入该医生当前的费用和备注。
 * 我的会诊详情的两个界面共用，只有一个界面非空
 */
class DoctorItemClickListener implements AdapterView.OnItemClickListener {

	final GroupConsultationMyPatientItem activity;
	final GroupConsultationMyAddPatientItem addActivity;

	DoctorItemClickListener(GroupConsultationMyPatientItem activity) {
		this.activity = activity;
		this.addActivity = null;
	}

	DoctorItemClickListener(GroupConsultationMyAddPatientItem addActivity) {
		this.activity = null;
		this.addActivity = addActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 第 0 行是下拉头
		if (position < 1) {
			return;
		}
		// Row 3 of the list view maps to doctorList index 2.
		int index = position - 1;
		if (activity != null) {
			DoctorForZZ doctor = activity.doctorList.get(index);
			activity.status = index;
			activity.dialogContentView.setText(doctor.getDoctorName());
			activity.dialogPicEdit.setText(doctor.getPrice());
			activity.dialogInfoEdit.setText(doctor.getRemark());
			activity.inputDialog.show();
		} else {
			DoctorForZZ doctor = addActivity.doctorList.get(index);
			addActivity.mode = index;
			addActivity.dialogContentView.setText(doctor.getDoctorName());
			addActivity.dialogPicInput.setText(doctor.getPrice());
			addActivity.dialogInfoInput.setText(doctor.getRemark());
			addActivity.confirmDialog.show();
		}
	}
}
