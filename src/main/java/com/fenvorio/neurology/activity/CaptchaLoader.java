/*
 * Runs on the thread it is started on: makes a fresh random captcha id, downloads the captcha
 * image for that id, and posts the bitmap to timerHandler under the countdownSeconds code, which
 * RegisterCountdownHandler shows in the captcha view.
 */
package com.fenvorio.neurology.activity;

import android.graphics.Bitmap;

import com.fenvorio.neurology.util.HttpUtil;

import java.util.UUID;

/**加载验证码*/
class CaptchaLoader implements Runnable {

	/**所在的模块*/
	final FirstRegisterActivity activity;
	
	CaptchaLoader(FirstRegisterActivity activity){
		this.activity = activity;
	}
	
	/**
	 * 请求进行验证码加载
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// A new id is made on every run and kept on the activity, so the last image loaded matches
		// captchaToken.
		activity.captchaToken = UUID.randomUUID().toString();
		Bitmap captchaBitmap = HttpUtil.downloadBitmap("http://s.clinic.example/client/messageAuthentication/captcha.do?captchaId=" + activity.captchaToken);
		activity.timerHandler.obtainMessage(activity.countdownSeconds, captchaBitmap)
				.sendToTarget();
	}
}
