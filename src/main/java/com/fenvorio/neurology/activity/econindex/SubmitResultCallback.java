/*
 * Handles the submit reply for AddReferralClickListener's activity. It always toasts the server
 * message and, only when success is "true", returns RESULT_OK with an empty Intent and finishes.
 */
package com.fenvorio.neurology.activity.econindex;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * Callback for the submit task.
 */
class SubmitResultCallback extends ResultListener {
	final AddReferralClickListener submitActivity;
	
	SubmitResultCallback(AddReferralClickListener submitActivity){
		this.submitActivity = submitActivity;
	}
	
	@Override
	public void handleBean(BaseBean bean) {
		submitActivity.activity.showToast(submitActivity.activity, 
			bean.getContent(), Toast.LENGTH_SHORT);
		
		// Any other success value keeps the screen open after the toast.
		if ("true".equals(bean.getSuccess())) {
			Intent data = new Intent();
			submitActivity.activity.setResult(Activity.RESULT_OK, data);
			submitActivity.activity.finish();
		}
	}
}
