/*
 * Stores unread service-message counts application-wide, then asks ClinicFragment to refresh its
 * unread indicators.
 */
package com.fenvorio.neurology.fragment;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.MyServiceUnReadMsgBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 未读消息数：保存到应用后刷新诊所页的提示点
 */
class UnReadMsgCallback extends ResultListener {

	final ClinicFragment fragment;

	UnReadMsgCallback(ClinicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			// The count is stored before refreshUnReadCount runs; a null bean leaves both the
			// stored value and the display untouched.
			EconApplication.getInstance().setUnreadServiceMsg((MyServiceUnReadMsgBean) bean);
			fragment.refreshUnReadCount();
		}
	}
}
