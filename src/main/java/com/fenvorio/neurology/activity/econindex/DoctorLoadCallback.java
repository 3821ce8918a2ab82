/*
 * Fills the referral doctor list page. A non-null reply replaces the contents of the page's
 * doctors list in place and notifies the adapter; the reply is then passed to the parent handler
 * in every case.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 转诊医生列表加载结果
 */
class DoctorLoadCallback extends ResultListener {

	final ReferralDoctorListActivity activity;

	DoctorLoadCallback(ReferralDoctorListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			DoctorListBean doctorListBean = (DoctorListBean) bean;
			activity.doctors.clear();
			activity.doctors.addAll(doctorListBean.getList());
			activity.doctorAdapter.notifyDataSetChanged();
		}
		super.handleBean(bean);
	}
}
