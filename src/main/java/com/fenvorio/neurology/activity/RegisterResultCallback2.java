/*
 * Handles the registration reply: "true" returns the phone number under "phone" with result code 0
 * and finishes, "false" runs countdownTask on a new thread, and in each case the reply content is
 * toasted before the base handler runs.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class RegisterResultCallback2 extends ResultListener {
	
	/**所在的模块*/
	final FirstRegisterActivity activity;
	
	/**
	 * 返回的手机号码
	 */
	private final String tellValue;
	
	RegisterResultCallback2(FirstRegisterActivity activity,String tellValue){
		this.activity = activity;
		this.tellValue =tellValue;
	}
	
	@Override
	public void handleBean(BaseBean bean) {
		// Any result other than "true" or "false", including null, only toasts.
		final String result = bean.getSuccess(); // {true,false}
		final String msg = bean.getContent();
		if("true".equals(result)){
			Intent intent = new Intent();
			intent.putExtra("phone",tellValue);
			activity.setResult(0,intent);
			activity.finish();
		}else if("false".equals(bean.getSuccess())){
			new Thread(activity.countdownTask).start();
		}
		
		activity.showToast(activity, msg, Toast.LENGTH_SHORT);
		super.handleBean(bean);
	}

	
}
