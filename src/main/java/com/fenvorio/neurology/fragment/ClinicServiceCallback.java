/*
 * Fills a ClinicFragment's service list from a ClinicServiceListBean. It creates the adapter on
 * the first result and notifies it on later ones, then sizes the list view to fit its rows.
 */
package com.fenvorio.neurology.fragment;

import com.fenvorio.neurology.adapter.ClinicServiceAdapter;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ClinicServiceListBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.ListViewUtils;

/**
 * 诊所当天的服务列表：替换列表内容并按行数撑开高度，无数据时显示空图
 */
class ClinicServiceCallback extends ResultListener {

	final ClinicFragment fragment;

	ClinicServiceCallback(ClinicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// A null bean, or a fragment no longer attached to an activity, skips the UI update; the
		// base handler still runs below.
		if (bean != null && fragment.getActivity() != null) {
			ClinicServiceListBean listBean = (ClinicServiceListBean) bean;
			// The list is cleared and refilled in place because the adapter holds this same list
			// object.
			fragment.serviceList.clear();
			if (listBean.getBeans() != null) {
				fragment.serviceList.addAll(listBean.getBeans());
			}
			if (fragment.serviceAdapter == null) {
				fragment.serviceAdapter = new ClinicServiceAdapter(fragment.getActivity(),
						fragment.serviceList);
				fragment.serviceListView.setAdapter(fragment.serviceAdapter);
			} else {
				fragment.serviceAdapter.notifyDataSetChanged();
			}
			// 列表在头部里，需按内容设置高度
			ListViewUtils.setListViewHeight(fragment.serviceListView);
		}
		super.handleBean(bean);
	}
}
