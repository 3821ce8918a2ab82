/*
 * Remembers which doctor row was tapped on ReferralDoctorListActivity and opens the opinion page
 * for the referral with request code 100. The page's result handling can then find the doctor
 * again through selectedPosition.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击医生进入会诊意见页，返回 100 时更新该医生的诊断和意见
 */
class DoctorItemClickListener2 implements AdapterView.OnItemClickListener {

	final ReferralDoctorListActivity activity;

	DoctorItemClickListener2(ReferralDoctorListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 第 0 行是下拉头
		if (position < 1) {
			return;
		}
		activity.selectedPosition = position - 1;
		Intent intent = new Intent(activity, ReferralUpdateOpinionActivity.class);
		intent.putExtra("ID", activity.referralId);
		activity.startActivityForResult(intent, 100);
	}
}
