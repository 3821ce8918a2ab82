/*
 * Handles the received-referral list result. A non-null bean goes through fillOtherReferrals, and
 * the empty view is shown when the list has no rows afterwards.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientDiagnosisListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 收到的转诊列表加载结果
 */
class OtherReferralLoadCallback extends ResultListener {

	final ReferralActivity activity;

	OtherReferralLoadCallback(ReferralActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// 无论成功与否都先结束刷新状态
		activity.stopOtherLoading();
		if (bean != null) {
			activity.fillOtherReferrals((PatientDiagnosisListBean) bean);
			// For a null bean this check is skipped, and the empty view keeps its previous state.
			if (activity.otherReferrals.size() <= 0) {
				activity.noResultView.setVisibility(View.VISIBLE);
			} else {
				activity.noResultView.setVisibility(View.GONE);
			}
		}
		super.handleBean(bean);
	}
}
