/*
 * Refills ManagePatientCaseHistory's record list with the list returned after a record is added or
 * changed.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthCaseHistoryListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 新增或修改病程记录返回后，重新显示列表
 */
class CaseHistoryRefreshCallback extends ResultListener {

	final ManagePatientCaseHistory activity;

	CaseHistoryRefreshCallback(ManagePatientCaseHistory activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		activity.histories.clear();
		// No null check here, so the bean and its list must be non-null. The same list object is
		// reused before notifying the adapter.
		activity.histories.addAll(((HealthCaseHistoryListBean) bean).getBeans());
		activity.historyAdapter.notifyDataSetChanged();
	}
}
