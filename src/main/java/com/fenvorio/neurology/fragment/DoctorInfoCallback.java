/*
 * Receives refreshed doctor details for SetFragment, stores them on the fragment and in
 * EconApplication, and then redraws the avatar and info through SetFragment's static helpers.
 */
package com.fenvorio.neurology.fragment;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.callback.ResultListener;

class DoctorInfoCallback extends ResultListener {

	final SetFragment fragment;

	DoctorInfoCallback(SetFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * A null result is ignored, which leaves the previous doctor and the screen unchanged.
	 */
	@Override
	public void handleBean(BaseBean baseBean) {
		if (baseBean != null) {
			fragment.doctor = (DoctorBean) baseBean;
			EconApplication.getInstance().setDoctor(fragment.doctor);
			SetFragment.loadAvatar(fragment.doctor.getPicUrl());
			SetFragment.bindDoctorInfo();
		}
	}
}
