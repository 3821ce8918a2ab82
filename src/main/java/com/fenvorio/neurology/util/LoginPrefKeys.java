package com.fenvorio.neurology.util;

/**
 * 用户登录信息存储在sharepreference里的键
 */
public class LoginPrefKeys {

	/**
	 * SharePreference文件名
	 */
	public static final String PREFS_LOGIN = "login";
	/**
	 * 用户名
	 */
	public static final String KEY_USER_NAME = "userName";
	/**
	 * 密码
	 */
	public static final String KEY_PASSWORD = "pwd";
	/**
	 * 用户id
	 */
	public static final String KEY_USER_ID = "userID";
	/**
	 * 新开页面暂存页面 
	 */
	public static final String KEY_NEW_OPEN = "newopen";
	 /**
     * 是否初次使用app
     */
    public static final String KEY_IS_FIRST = "is_first";
    
}
