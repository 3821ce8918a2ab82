/*
 * Decides, once only, where the splash screen goes: to the guide pages on first launch, otherwise
 * to login.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;

import com.fenvorio.neurology.util.PreferenceHelper;

/**
 * @Description: 欢迎页延时跳转：首次启动进引导页，否则登录
 */
class SplashJumpTask implements Runnable {

	final SplashActivity activity;

	SplashJumpTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 只跳转一次
		if (activity.jumped) {
			return;
		}
		activity.jumped = true;
		// A missing is_first preference counts as a first launch.
		boolean isFirst = PreferenceHelper.getInstance(activity).getBoolean(
				"is_first", true);
		if (isFirst) {// 首次启动，显示引导页
			Intent intent = new Intent(activity, GuidePageActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.jumpToLogin();
		}
	}
}
