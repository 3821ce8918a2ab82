/*
 * Stops refreshing first, whatever the outcome. The list is filled only for a non-null bean, and
 * the base handler always runs last.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.OpenClassListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 公开课列表加载结果
 */
class OpenClassListCallback extends ResultListener {

	final OpenClassActivity activity;

	OpenClassListCallback(OpenClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		activity.stopRefreshing();
		if (bean != null) {
			activity.fillList((OpenClassListBean) bean);
		}
		super.handleBean(bean);
	}
}
