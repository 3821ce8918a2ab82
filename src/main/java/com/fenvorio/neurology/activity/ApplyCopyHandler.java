/*
 * Runs a one-second countdown on ApplyCopyOfActivity's send-code label and shows cropped images,
 * choosing the action by msg.what.
 */
package com.fenvorio.neurology.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fenvorio.neurology.R;

class ApplyCopyHandler extends Handler {
	final ApplyCopyOfActivity activity;

	ApplyCopyHandler(ApplyCopyOfActivity applyCopyOfActivity) {
		activity = applyCopyOfActivity;
	}

	@Override
	public void handleMessage(Message msg) {
	    int time;
	    if(msg.what == activity.defaultCode){
	        // Bundle.getInt gives 0 when timeKey is absent, so such a message ends the countdown
	        // at once. Zero or below restores the label and starts timerRunnable on a new thread.
	        if (((time = msg.getData().getInt(activity.timeKey)) <= 0)) {
	            activity.sendCodeText.setClickable(true);
	            activity.sendCodeText.setText(activity.getString(R.string.bt_login_getyznumber));
	            new Thread(activity.timerRunnable).start();
	        } else {
	            activity.sendCodeText.setClickable(false);
	            activity.sendCodeText.setText(""+time+"");
	            time--;
	            Bundle data = new Bundle();
	            data.putInt(activity.timeKey, time);
	            Message msgCode= new Message();
	            msgCode.what = activity.defaultCode;
	            msgCode.setData(data);
	            // Posts the next message with one second less after 1000 ms. A start of 3 shows 3,
	            // 2 and 1, then the label is restored.
	            activity.handler.sendMessageDelayed(msgCode, 1000);
	        }
	    }else if(msg.what == activity.cropRequestCode){
	    	Bitmap cropImage = (Bitmap) msg.obj;
	    	activity.verifyImageView.setImageBitmap(cropImage);
	    }
	}
}
