/*
 * Passes each result, null included, straight to PatientManageFragment.showPatients, which stops
 * the pull indicators and then updates or keeps the list.
 */
package com.fenvorio.neurology.fragment;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 我的患者列表回调
 */
class PatientManageListCallback extends ResultListener {

	final PatientManageFragment fragment;

	PatientManageListCallback(PatientManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleBean(BaseBean bean) {
		fragment.showPatients((PatientListBean) bean);
	}
}
