/*
 * Stops the pull-to-refresh indicator, then passes the bean, null included, to showPatients before
 * the base handler runs.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 辅诊记录列表加载结果
 */
class PatientListCallback extends ResultListener {

	final AssisthistoryActivity activity;

	PatientListCallback(AssisthistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		activity.stopRefresh();
		activity.showPatients((PatientListBean) bean);
		super.handleBean(bean);
	}
}
