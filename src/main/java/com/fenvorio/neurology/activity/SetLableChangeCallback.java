/*
 * Shared result handler for adding, renaming and deleting a label: toasts the server message and
 * reloads the whole list when success is "true".
 */
package com.fenvorio.neurology.activity;

import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * @Description: 标签添加、改名、删除后的回调，成功则重新加载
 */
class SetLableChangeCallback extends ResultListener {

	final SetLableActivity activity;

	SetLableChangeCallback(SetLableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		activity.showToast(activity, bean.getContent(), Toast.LENGTH_SHORT);
		if ("true".equals(bean.getSuccess())) {
			activity.loadData();
		}
	}
}
