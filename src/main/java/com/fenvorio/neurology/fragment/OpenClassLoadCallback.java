/*
 * Handles the first open-class page loaded when that tab is opened. It stops the pull indicator,
 * shows the list and shows or hides the empty view by whether this page has any entries.
 */
package com.fenvorio.neurology.fragment;

import android.view.View;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.OpenClassListBean;
import com.fenvorio.neurology.callback.ResultListener;

class OpenClassLoadCallback extends ResultListener {

	protected final TabClickListener tabClickListener;

	OpenClassLoadCallback(TabClickListener tabClickListener) {
		this.tabClickListener = tabClickListener;
	}

	@Override
	public void handleBean(BaseBean bean) {
		tabClickListener.fragment.stopPullRefresh();

		// On a null bean the list and the empty view are left unchanged; the parent handler runs
		// in either case.
		if (bean != null) {
			OpenClassListBean openClassListBean = (OpenClassListBean) bean;
			tabClickListener.fragment.showOpenClasses(openClassListBean);
			if (openClassListBean.getList().size() > 0) {
				tabClickListener.fragment.emptyView.setVisibility(View.GONE);
			} else {
				tabClickListener.fragment.emptyView.setVisibility(View.VISIBLE);
			}
		}
		super.handleBean(bean);

	}
}
