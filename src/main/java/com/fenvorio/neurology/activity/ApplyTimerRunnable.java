/*
 * Fetches a new captcha image for ApplyCopyOfActivity on the thread that runs it, then hands the
 * Bitmap to the activity's handler. Each run makes a new random sessionId before downloading.
 */
package com.fenvorio.neurology.activity;

import android.graphics.Bitmap;

import com.fenvorio.neurology.util.HttpUtil;

import java.util.UUID;

/**
 * 加载图形验证码，每次生成新的 sessionId
 */
class ApplyTimerRunnable implements Runnable {

	final ApplyCopyOfActivity activity;

	ApplyTimerRunnable(ApplyCopyOfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The id is written before the request that carries it, so the image shown matches the
		// current id. Running again replaces both.
		activity.sessionId = UUID.randomUUID().toString();
		Bitmap bitmap = HttpUtil
				.downloadBitmap("http://api.service.example/client/messageAuthentication/captcha.do?captchaId="
						+ activity.sessionId);
		// The message's what is cropRequestCode and its obj is the bitmap, so the handler
		// processes it on the thread it is bound to.
		activity.handler.obtainMessage(activity.cropRequestCode, bitmap)
				.sendToTarget();
	}
}
