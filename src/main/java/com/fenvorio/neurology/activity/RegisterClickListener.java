/*
 * Finishes the registration screen on back, and each tap on the captcha image runs the activity's
 * countdownTask on a new thread.
 */
package com.fenvorio.neurology.activity;

import android.view.View;

/**注册界面*/
class RegisterClickListener implements View.OnClickListener {
	
	/**所在的模块*/
	final FirstRegisterActivity activity;
	
	RegisterClickListener(FirstRegisterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 后退
		if (view == activity.backView) {
			activity.finish();
		// 点击获取新的验证码
		} else if (view == activity.captchaImage) {
			// 进行验证码的切换
			new Thread(activity.countdownTask).start();
		}

	}
}
