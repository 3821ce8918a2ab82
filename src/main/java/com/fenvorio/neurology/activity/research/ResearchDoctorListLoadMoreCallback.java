/*
 * Shows a doctor list reply that came from a load-more request, reaching the activity through
 * ResearchDoctorListRefreshListener. The body matches the pull callback.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ResearchDoctorListBean;
import com.fenvorio.neurology.callback.ResultListener;

class ResearchDoctorListLoadMoreCallback extends ResultListener {

	final ResearchDoctorListRefreshListener parent;

	ResearchDoctorListLoadMoreCallback(
			ResearchDoctorListRefreshListener researchDoctorListRefreshListener) {
		parent = researchDoctorListRefreshListener;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			ResearchDoctorListBean theBean = (ResearchDoctorListBean) bean;
			// The same showDoctors call as for a refresh; the activity's isRefresh flag, set
			// before the request, is the only thing that differs between the two.
			parent.activity.showDoctors(theBean);
		}
		super.handleBean(bean);
	}
}
