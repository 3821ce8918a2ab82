/*
 * Puts a loaded case record list into whichever of the two screens created this listener,
 * branching on the non-null field.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthCaseHistoryListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 病程记录列表加载完成，显示到列表
 */
class CaseHistoryLoadCallback extends ResultListener {

	final ManagePatientCaseHistory activity;
	final ManagePatientDoctorSeeeCaseHistory seeActivity;

	CaseHistoryLoadCallback(ManagePatientCaseHistory activity) {
		this.activity = activity;
		this.seeActivity = null;
	}

	CaseHistoryLoadCallback(ManagePatientDoctorSeeeCaseHistory activity) {
		this.activity = null;
		this.seeActivity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		HealthCaseHistoryListBean listBean = (HealthCaseHistoryListBean) bean;
		if (activity != null) {
			// Clearing and refilling keeps the same list object, so whatever adapter reads that
			// list sees the new rows when notified.
			activity.histories.clear();
			// listBean and its beans must be non-null; either null makes this line throw.
			activity.histories.addAll(listBean.getBeans());
			activity.historyAdapter.notifyDataSetChanged();
		} else {
			seeActivity.historyList.clear();
			seeActivity.historyList.addAll(listBean.getBeans());
			seeActivity.historyAdapter.notifyDataSetChanged();
		}
	}
}
