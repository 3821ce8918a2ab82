/*
 * Handles the forced-upgrade dialog on the splash screen. OK opens the download address in a
 * browser and cancel only closes the splash screen; both buttons end the activity.
 */
package com.fenvorio.neurology.activity;

import android.view.View;

import com.fenvorio.neurology.task.Requestable;
import com.fenvorio.neurology.util.BrowserUtils;

/**
 * @Description: 强制升级对话框：确定去下载页，取消退出程序
 */
class UpdateDialogClickListener implements View.OnClickListener {

	final SplashActivity activity;

	UpdateDialogClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.okButton) {// 下载新版本（t=1 安卓，同 getVersion 的 phoneType）
			// The address is SERVER_HOST, then the download prefix, then the suffix "1".
			BrowserUtils.openBrowser(activity, Requestable.SERVER_HOST
					+ Requestable.URL_MOBILE_DOWNLOAD_PREFIX + "1");
			activity.finish();
		} else if (v == activity.cancelButton) {// 不升级不能使用，关闭欢迎页即退出
			activity.finish();
		}
	}
}
