/*
 * Callback for login success or failure, together with a fixed string key constant.
 */
package com.fenvorio.neurology.callback;

/**
 * 登录结果监听者
 */
public interface LoginResultListener {
	
	public static final String KEY = "com.fenvorio.neurology.listener.LoginResultListener.key";

	
	public void onLoginSuccess();
	
	public void onLoginFailure();
	
	

}
