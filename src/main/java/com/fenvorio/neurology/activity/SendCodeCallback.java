/*
 * Applies the result of asking the server to send a verification code. Success starts
 * CaptchaHandler's 60-second countdown, an explicit "false" starts the activity's timerTask again,
 * and the server's message is always shown.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class SendCodeCallback extends ResultListener {
	
	final SetusertellActivity activity;

	SendCodeCallback(SetusertellActivity paramActivity) {
		this.activity=paramActivity;
	}

	@Override
	public void handleBean(BaseBean paramBean) {
		super.handleBean(paramBean);
		String str = paramBean.getSuccess();
		activity.showToast(activity, paramBean.getContent(), Toast.LENGTH_SHORT);
		if ("true".equals(str)) {
			Message localMessage = new Message();
			localMessage.what = activity.tickMessage;
			Bundle localBundle = new Bundle();
			// Starts at 60 and is posted with a one-second delay, so the button first shows 60
			// after one second and counts down to 0, about 61 seconds in all.
			localBundle.putInt(activity.timeKey, 60);
			localMessage.setData(localBundle);
			activity.handler.sendMessageDelayed(localMessage,
					1000L);
		} else if ("false".equals(str)) {
			new Thread(activity.timerTask).start();
		}
	}
}
