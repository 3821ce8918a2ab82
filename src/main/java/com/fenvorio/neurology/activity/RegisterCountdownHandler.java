/*
 * Drives the get-code button's countdown and shows captcha images: messages tagged maxRetries
 * carry the seconds left in a Bundle, and messages tagged countdownSeconds carry a Bitmap for the
 * captcha view.
 */
package com.fenvorio.neurology.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fenvorio.neurology.R;

/**验证码倒计时*/
class RegisterCountdownHandler extends Handler {
	
	/**所在的模块*/
	final FirstRegisterActivity activity;
	
	RegisterCountdownHandler(FirstRegisterActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 倒计时
		if (msg.what == activity.maxRetries) {
			// Each tick shows the current count and reposts itself with one less after 1000 ms, so
			// starting from 60 the button shows 60 down to 1, and the tick carrying 0 makes it
			// clickable again.
			int time = msg.getData().getInt(activity.timeKey);
			if (time <= 0) {
				activity.getCodeButton.setClickable(true);
				activity.getCodeButton
						.setText(activity.getString(R.string.bt_login_getyznumber));
				// When the count runs out, countdownTask is also started on a new thread.
				new Thread(activity.countdownTask).start();
			} else {
				// 点击的时候不允许点击
				activity.getCodeButton.setClickable(false);
				activity.getCodeButton.setText(time + "");
				time -= 1;
				Bundle datas = new Bundle();
				datas.putInt(activity.timeKey, time);
				Message message = new Message();
				message.what = activity.maxRetries;
				message.setData(datas);
				// 延迟一秒进行倒计时
				activity.timerHandler.sendMessageDelayed(message, 1000);
			}
		// 加载验证码
		} else if (msg.what == activity.countdownSeconds) {
			Bitmap captchaBitmap = (Bitmap) msg.obj;
			activity.captchaImage.setImageBitmap(captchaBitmap);
		}
	}
}
