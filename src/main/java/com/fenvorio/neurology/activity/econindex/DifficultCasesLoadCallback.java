/*
 * Result listener for the cases activity's list load: it ends the pull-down state and fills the
 * list from the returned bean.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DifficultCasesListBean;
import com.fenvorio.neurology.callback.ResultListener;

class DifficultCasesLoadCallback extends ResultListener {

	final DifficultCasesActivity activity;

	DifficultCasesLoadCallback(DifficultCasesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// Stopping comes first so a failed load, passed as a null bean, still ends the refresh
		// indicator.
		activity.stopPulldown();
		if (bean != null) {
			activity.fillList((DifficultCasesListBean) bean);
		}
	}

}
