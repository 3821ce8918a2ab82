/*
 * Runs when the delete confirmation on GroupConsultationStartActivity is accepted; the removal is
 * local, with no server call. It removes the doctor at deletePosition, redraws and resizes the
 * doctor list, then subtracts that doctor's price from priceSum.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.callback.ActionListener;
import com.fenvorio.neurology.util.ListViewUtils;

/**
 * 确认删除会诊医生：从列表中移除并扣减总费用
 */
class LoaderCallback implements ActionListener {

	final GroupConsultationStartActivity activity;

	LoaderCallback(GroupConsultationStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		DoctorForZZ doctor = activity.doctors.remove(activity.deletePosition);
		activity.doctorAdapter.notifyDataSetChanged();
		ListViewUtils.setListViewHeight(activity.doctorList);
		// A sum of 300 and a removed price of 100 leaves 200, shown as ￥200.
		activity.priceSum = activity.priceSum - Integer.parseInt(doctor.getPrice());
		activity.tvPrice.setText("￥" + activity.priceSum);
	}

	@Override
	public void onStop() {
	}
}
