/*
 * Opens a referral from my referral list. It chooses the detail page by the item's source flag and
 * passes the my-referral title and the referral id.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.PatientDiagnosis;

/**
 * 我的转诊：点击进入详情，sourceFlag 为 "1" 是手工添加的患者，"0" 是项目患者
 */
class MyReferralItemClickListener implements AdapterView.OnItemClickListener {

	final ReferralActivity activity;

	MyReferralItemClickListener(ReferralActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 第 0 行是下拉头
		if (position < 1) {
			return;
		}
		// Position 1 is the first referral, because the header occupies position 0.
		PatientDiagnosis diagnosis = activity.myReferrals.get(position - 1);
		Intent intent = null;
		if ("1".equals(diagnosis.getSourceFlag())) {
			intent = new Intent(activity, ReferralMyAddPatientItem.class);
		} else if ("0".equals(diagnosis.getSourceFlag())) {
			intent = new Intent(activity, ReferralMyPatientItem.class);
		}
		// A flag other than "1" or "0", null included, opens nothing.
		if (intent == null) {
			return;
		}
		intent.putExtra("TITLE", activity.getResources().getString(R.string.my_referral));
		intent.putExtra("ID", diagnosis.getId());
		activity.startActivity(intent);
	}
}
