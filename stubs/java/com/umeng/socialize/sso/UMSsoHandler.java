package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for the Umeng share SDK's single-sign-on handler, which takes the activity result of a
 * platform login (authorizeCallBack, also called by its minified name a). No platform logs in here,
 * so SocializeConfig hands out no handler and nothing reaches these.
 */
public class UMSsoHandler {

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}

	public void a(int requestCode, int resultCode, Intent data) {
		authorizeCallBack(requestCode, resultCode, data);
	}
}
