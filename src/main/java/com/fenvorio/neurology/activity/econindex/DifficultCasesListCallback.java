/*
 * Result listener for a case list request that a pull-down refresh listener starts; it reaches the
 * cases activity through that owner.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DifficultCasesListBean;
import com.fenvorio.neurology.callback.ResultListener;

class DifficultCasesListCallback extends ResultListener {

	final PulldownRefreshListener2 owner;

	DifficultCasesListCallback(PulldownRefreshListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// The refresh indicator is stopped even when no bean arrives, and only a non-null result
		// refills the list.
		owner.activity.stopPulldown();
		if (bean != null) {
			owner.activity.fillList((DifficultCasesListBean) bean);
		}
	}

}
