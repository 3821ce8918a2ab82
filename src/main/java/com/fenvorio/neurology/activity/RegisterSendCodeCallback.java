/*
 * After the verification code request returns, toasts the server message; on "true" it starts the
 * countdown by posting its first tick to timerHandler one second later, and on "false" it runs
 * countdownTask on a new thread.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

/**获取验证码回调方法*/
class RegisterSendCodeCallback extends ResultListener {
	
	/**所在的模块*/
	final FirstRegisterActivity activity;
	
	RegisterSendCodeCallback(FirstRegisterActivity activity){
		this.activity =activity;
	}
	
	/**
	 * 展示验证码的发送情况
	 * @see com.fenvorio.neurology.callback.ResultListener#handleBean(com.fenvorio.neurology.bean.BaseBean)
	 */
	@Override
	public void handleBean(BaseBean bean) {
		super.handleBean(bean);
		final String result = bean.getSuccess();///返回的结果类型{true,false}
		///展示返回的结果类型
		activity.showToast(activity, bean.getContent(), Toast.LENGTH_SHORT);
		if ("true".equals(result)) {
			Message msg = new Message();
			msg.what = activity.maxRetries;
			Bundle data = new Bundle();
			// 60 is the starting count, which RegisterCountdownHandler shows and then lowers by
			// one each second.
			data.putInt(activity.timeKey, 60);
			msg.setData(data);
			activity.timerHandler.sendMessageDelayed(msg, 1000);
		} else if("false".equals(result)){
			new Thread(activity.countdownTask).start();
		}
	}
}
