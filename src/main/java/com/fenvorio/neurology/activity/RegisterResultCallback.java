/*
 * Handles the result of submitting certification details. On success, it stores the submitted
 * department name on the application's doctor and shows the server message in an alert. Otherwise
 * it toasts the message and starts the screen's timerRunnable on a new thread.
 */
package com.fenvorio.neurology.activity;

import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 认证资料提交结果：成功后记下科室并弹出提示框，失败时刷新图形码
 */
class RegisterResultCallback extends ResultListener {

	final ApplyCopyOfActivity activity;
	/* 提交的科室名称 */
	private final String deptName;

	RegisterResultCallback(ApplyCopyOfActivity activity, String deptName) {
		this.activity = activity;
		this.deptName = deptName;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if ("true".equals(bean.getSuccess())) {
			EconApplication.getInstance().getDoctor().setDeptName(deptName);
			activity.showAlertDialog(bean.getContent());
		} else {
			activity.showToast(activity, bean.getContent(), Toast.LENGTH_SHORT);
			new Thread(activity.timerRunnable).start();
		}
	}
}
