/*
 * Shows the server message for every result. Only when success is the string "true" does it set
 * RESULT_OK with an empty intent and close the screen. It uses only BaseActivity methods, so any
 * screen can share it.
 */
package com.fenvorio.neurology.activity.econindex;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 保存患者信息的结果：提示服务端信息，成功后返回 RESULT_OK 并关闭页面
 */
class SaveResultCallback extends ResultListener {

	final BaseActivity activity;

	SaveResultCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		activity.showToast(activity, bean.getContent(), Toast.LENGTH_SHORT);
		if ("true".equals(bean.getSuccess())) {
			activity.setResult(Activity.RESULT_OK, new Intent());
			activity.finish();
		}
	}
}
