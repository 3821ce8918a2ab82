/*
 * Stores GetAllNumberBean results on the clinic fragment, which it reaches through
 * ClinicRefreshListener.
 */
package com.fenvorio.neurology.fragment;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.GetAllNumberBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 下拉刷新得到的业务统计数：结束刷新并保存到诊所页
 */
class StatisticCallback extends ResultListener {

	final ClinicRefreshListener listener;

	StatisticCallback(ClinicRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// The refresh indicator stops for every result, null included; a null bean keeps the
		// previous counts.
		listener.fragment.pulldownListView.stopRefresh();
		if (bean != null) {
			listener.fragment.allNumberBean = (GetAllNumberBean) bean;
		}
	}
}
