/*
 * Fills my referral list from a non-null reply through fillMyReferrals, toggles the empty-result
 * view, and then passes the reply to the parent handler.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientDiagnosisListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 我的转诊列表加载结果
 */
class MyReferralLoadCallback extends ResultListener {

	final ReferralActivity activity;

	MyReferralLoadCallback(ReferralActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// 无论成功与否都先结束刷新状态
		activity.stopMyLoading();
		if (bean != null) {
			activity.fillMyReferrals((PatientDiagnosisListBean) bean);
			// The size is checked after filling, so the empty view reflects the list as the page
			// now holds it; a null reply changes neither the list nor the view.
			if (activity.myReferrals.size() <= 0) {
				activity.noResultView.setVisibility(View.VISIBLE);
			} else {
				activity.noResultView.setVisibility(View.GONE);
			}
		}
		super.handleBean(bean);
	}
}
