package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for the Umeng share SDK's settings: it answers which single-sign-on handler waits for a
 * request code (getSsoHandler). No platform logs in here, so none waits: null.
 */
public class SocializeConfig {

	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
