/*
 * Drives the forgotten-password flow from the login screen's link to FirstRegisterActivity. The
 * test reads the captcha text and the SMS code that the server recorded for this phone and types
 * them in. It then checks that the server's stored password changed, and that the result handed
 * back to the login screen puts the phone number into its phone field.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;

import org.junit.Test;

/** 忘记密码 / 首次登录：凭短信验证码设置新密码 */
public class FirstRegisterActivityTest extends StandInTestCase {
	static final String PHONE = "13900139000";

	@Test
	public void setsNewPasswordWithSmsCode() throws Exception {
		server.addAccount(PHONE, "old-password", "李医生");
		LoginActivity login = LoginActivityTest.open();
		click(login, R.id.userlogin_tv_unpassword);
		Intent request = nextIntent(login, FirstRegisterActivity.class);
		final FirstRegisterActivity activity = start(FirstRegisterActivity.class, request);
		// The captcha arrives asynchronously, so typing must wait until the activity holds a token
		// and the server has text for that token.
		waitFor(() -> activity.captchaToken != null && server.captchaText(activity.captchaToken) != null);

		type(activity, R.id.register_et_tell, PHONE);
		type(activity, R.id.regaster_et_YZ, server.captchaText(activity.captchaToken));
		click(activity, R.id.register_tv_code);
		// Requesting the SMS code is also asynchronous; the code only exists on the server once
		// the request has arrived.
		waitFor(() -> server.lastSmsCode(PHONE) != null);
		type(activity, R.id.register_et_code, server.lastSmsCode(PHONE));
		type(activity, R.id.register_et_password, "new-password");
		click(activity, R.id.bt_register_regioc);
		waitFor(() -> activity.isFinishing());

		assertEquals("new-password", server.account(PHONE).password);
		// Hands the finished activity's result back to the login screen, which is what fills the
		// phone field checked next.
		returnResult(login, request, activity);
		assertEquals(PHONE, ((EditText) login.findViewById(R.id.et_login_tell)).getText().toString());
	}
}
