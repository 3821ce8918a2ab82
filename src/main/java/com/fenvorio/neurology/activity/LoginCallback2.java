/*
 * Finishes auto-login on the splash screen. The returned doctor is stored in the application, then
 * either the pushed content or MainActivity is opened, and the splash screen is finished. A null
 * bean does nothing, so the splash screen stays open.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * @Description: 欢迎页自动登录回调，由推送启动时打开推送的内容
 */
class LoginCallback2 extends ResultListener {

	final SplashActivity activity;

	LoginCallback2(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			DoctorBean doctor = (DoctorBean) bean;
			EconApplication.getInstance().setDoctor(doctor);
			// The content type comes from KEY_CONSULT_WAY. An unknown or missing value falls back
			// to MainActivity, as does a launch that did not come from a notification.
			if (activity.getIntent().getBooleanExtra("notify_start", false)) {// 点击通知启动
				String way = activity.getIntent().getStringExtra("KEY_CONSULT_WAY");
				if ("article".equals(way)) {
					activity.openNewsDetail();
				} else if ("quession".equals(way)) {
					activity.openQuestionnaire();
				} else if ("chat".equals(way)) {
					activity.openConversation();
				} else if ("projectChat".equals(way)) {
					activity.openProjectConversation();
				} else if ("registerDoctor".equals(way)) {
					activity.openRegisterDoctor();
				} else {
					startMain(doctor);
				}
			} else {
				startMain(doctor);
			}
			activity.finish();
		}
	}

	private void startMain(DoctorBean doctor) {
		Intent intent = new Intent(activity, MainActivity.class);
		Bundle bundle = new Bundle();
		// The doctor travels under the key "docter", which the reading side must match exactly.
		bundle.putSerializable("docter", doctor);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
