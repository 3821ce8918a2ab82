/*
 * Shows a doctor list reply that came from a pull-down refresh, reaching the activity through
 * ResearchDoctorListRefreshListener.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ResearchDoctorListBean;
import com.fenvorio.neurology.callback.ResultListener;

class ResearchDoctorListPullCallback extends ResultListener {

	final ResearchDoctorListRefreshListener parent;

	ResearchDoctorListPullCallback(
			ResearchDoctorListRefreshListener researchDoctorListRefreshListener) {
		parent = researchDoctorListRefreshListener;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			ResearchDoctorListBean theBean = (ResearchDoctorListBean) bean;
			// A null reply is skipped; super.handleBean runs either way.
			parent.activity.showDoctors(theBean);
		}
		super.handleBean(bean);
	}
}
