/*
 * Runs on the thread of the activity's handler and drives two things: a once-per-second countdown
 * on the verification-code button, and showing a captcha bitmap that another thread has
 * downloaded. Each tick message carries the seconds left in its Bundle under activity.timeKey and
 * posts the next tick itself.
 */
package com.fenvorio.neurology.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fenvorio.neurology.R;

class CaptchaHandler extends Handler {

	final SetusertellActivity activity;

	CaptchaHandler(SetusertellActivity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		// A tick that carries 60 shows 60, 59, … 1, one second apart. When it reaches 0 the button
		// is enabled again and its label is restored, so the countdown lasts about a minute.
		if (paramMessage.what == this.activity.tickMessage) {
			int i = paramMessage.getData().getInt(this.activity.timeKey);
			if (i <= 0) {
				this.activity.codeView.setClickable(true);
				this.activity.codeView
						.setText(this.activity
								.getString(R.string.bt_login_getyznumber));
				// When the countdown ends, the activity's timerTask is started on a new thread.
				new Thread(this.activity.timerTask).start();
			} else {
				// The button stays unclickable while any seconds are left, so a new code cannot be
				// requested during the countdown.
				this.activity.codeView.setClickable(false);
				this.activity.codeView.setText("剩余"+i+"秒");
				int j = i - 1;
				Bundle localBundle = new Bundle();
				localBundle.putInt(this.activity.timeKey, j);
				Message localMessage = new Message();
				localMessage.what = this.activity.tickMessage;
				localMessage.setData(localBundle);
				this.activity.handler.sendMessageDelayed(localMessage, 1000L);
			}
		} else if (paramMessage.what == this.activity.doneMessage) {
			// doneMessage carries the downloaded Bitmap in obj, as CaptchaLoader3 sends it.
			Bitmap localBitmap = (Bitmap) paramMessage.obj;
			this.activity.captchaImage.setImageBitmap(localBitmap);
		}
	}
}
