/*
 * Stores a doctor reply on ResearchInfoActivity and fills the doctor fields when there is one.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ResearchDoctor;
import com.fenvorio.neurology.callback.ResultListener;

class ResearchInfoDoctorCallback extends ResultListener {

	final ResearchInfoActivity activity;

	ResearchInfoDoctorCallback(ResearchInfoActivity researchInfoActivity) {
		activity = researchInfoActivity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// The field is assigned before the null check, so a null reply clears any doctor stored
		// earlier.
		activity.doctor = (ResearchDoctor) bean;
		if (activity.doctor != null) {
			// fillDoctorInfo runs only after the field is set, and it reads the doctor from that
			// field.
			activity.fillDoctorInfo();
		}
		super.handleBean(bean);
	}
}
