/*
 * Result listener that fills DeptListActivity's department list and refreshes its adapter.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DeptBean;
import com.fenvorio.neurology.bean.DeptListBean;
import com.fenvorio.neurology.callback.ResultListener;

import java.util.List;

/**
 * @Description: 科室列表回调
 */
class DeptListCallback extends ResultListener {

	final DeptListActivity activity;

	DeptListCallback(DeptListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		DeptListBean list = (DeptListBean) bean;
		// 适配器持有 depts，结果放进同一个列表
		activity.depts.clear();
		if (list != null) {
			List<DeptBean> result = list.getDeptList();
			if (result != null) {
				activity.depts.addAll(result);
			}
		}
		// The adapter is notified even when nothing was added, so an empty result also redraws.
		activity.deptAdapter.notifyDataSetChanged();
	}
}
