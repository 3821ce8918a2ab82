/*
 * Result handler that stores a fetched doctor record on the EconApplication singleton instead of
 * on the activity.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.callback.ResultListener;

class DoctorSetCallback extends ResultListener {
	final MyServiceSetActivity activity;

	DoctorSetCallback(MyServiceSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// A null result leaves the stored doctor unchanged; a non-null bean must be a DoctorBean,
		// or the cast throws.
		if (bean != null) {
			DoctorBean doctorBean = (DoctorBean) bean;
			EconApplication.getInstance().setDoctor(doctorBean);
		}
	}
}
