/*
 * Off the UI thread, makes a fresh random captcha id, downloads the captcha image for that id, and
 * passes the bitmap to the activity's handler as doneMessage so that the image is set on the UI
 * thread.
 */
package com.fenvorio.neurology.activity;

import android.graphics.Bitmap;

import com.fenvorio.neurology.util.HttpUtil;

import java.util.UUID;

class CaptchaLoader3 implements Runnable {
	final SetusertellActivity activity;

	CaptchaLoader3(SetusertellActivity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public void run() {
		// The new id is stored on the activity before the download, so later requests from the
		// activity use the id of the image it shows.
		this.activity.captchaId = UUID.randomUUID().toString();
		Bitmap localBitmap = HttpUtil
				.downloadBitmap("http://api.service.example/client/messageAuthentication/captcha.do?captchaId="
						+ this.activity.captchaId);
		this.activity.handler.obtainMessage(this.activity.doneMessage,
				localBitmap).sendToTarget();
	}
}
