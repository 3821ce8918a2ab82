/*
 * Applies an open-class refresh result: it stops the pull indicator, shows the returned list and
 * sets the empty view from the list's size.
 */
package com.fenvorio.neurology.fragment;

import android.view.View;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.OpenClassListBean;
import com.fenvorio.neurology.callback.ResultListener;

class OpenClassRefreshCallback extends ResultListener {

	protected final ResearchDoctorFragment fragment;

	OpenClassRefreshCallback(ResearchDoctorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleBean(BaseBean bean) {
		fragment.stopPullRefresh();
		if (bean != null) {

			OpenClassListBean openClassListBean = (OpenClassListBean) bean;
			fragment.showOpenClasses(openClassListBean);
			if (openClassListBean.getList().size() > 0) {
				fragment.emptyView.setVisibility(View.GONE);
			} else {
				fragment.emptyView.setVisibility(View.VISIBLE);
			}
		} else {
			if (fragment.openClasses.size() > 0) {
				fragment.emptyView.setVisibility(View.GONE);
			} else {
				fragment.emptyView.setVisibility(View.VISIBLE);
			}
		}

		super.handleBean(bean);
	}

}
