package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for the Umeng share SDK's single-sign-on handler, which takes the activity result of a
 * platform login (authorizeCallBack). No platform logs in here, so SocializeConfig hands out no
 * handler and nothing reaches it.
 */
public class UMSsoHandler {

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
