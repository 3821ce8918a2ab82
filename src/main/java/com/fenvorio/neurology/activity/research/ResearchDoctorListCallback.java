/*
 * Shows the first doctor list reply in ResearchDoctorListActivity, skipping a null reply, and then
 * runs base-class handling.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ResearchDoctorListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * Doctor list results callback.
 */
class ResearchDoctorListCallback extends ResultListener {

	final ResearchDoctorListActivity activity;

	ResearchDoctorListCallback(ResearchDoctorListActivity researchDoctorListActivity) {
		activity = researchDoctorListActivity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// A null reply shows nothing, but super.handleBean still runs below.
		if (bean != null) {
			ResearchDoctorListBean theBean = (ResearchDoctorListBean) bean;
			activity.showDoctors(theBean);
		}
		// Runs after showDoctors, for both null and non-null replies.
		super.handleBean(bean);
	}
}
