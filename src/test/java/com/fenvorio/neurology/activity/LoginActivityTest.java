/*
 * Tests the login screen against the server. A successful login saves the credentials in
 * preferences, sets the push alias and opens the main screen with the doctor. A wrong password
 * shows the server's message, and an empty or short phone is rejected locally with no request
 * sent. The trial-login link works only once the trial account exists. Other tests in this package
 * reuse open and logIn to reach a logged-in main screen.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.util.PreferenceHelper;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

import standin.Account;

/** 登录界面：手机号加密码登录、输错、游客欣赏 */
public class LoginActivityTest extends StandInTestCase {
	/**
	 * Request path used to count how many login calls reached the server.
	 */
	static final String LOGIN = "/client/user/login.do";

	/**
	 * Starts a fresh LoginActivity with a plain intent and no extras.
	 */
	public static LoginActivity open() {
		return start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
	}

	/** 用 LoginActivity 登录，返回它打开主界面所用的 intent */
	public static Intent logIn(String phone, String password) throws Exception {
		// The account must already exist on the server, because the helper waits for the screen to
		// finish, and only a successful login does that.
		final LoginActivity login = open();
		type(login, R.id.et_login_tell, phone);
		type(login, R.id.et_login_password, password);
		click(login, R.id.bt_login_loginic);
		waitFor(() -> login.isFinishing());
		return nextIntent(login, MainActivity.class);
	}

	@Test
	public void loginStoresItAndOpensMainScreenWithTheDoctor() throws Exception {
		Account account = server.addAccount("13500135000", "pw135000", "孙医生");
		Intent main = logIn("13500135000", "pw135000");
		// The main-screen intent carries the logged-in doctor as a serializable "docter" extra.
		assertEquals("孙医生", ((DoctorBean) main.getSerializableExtra("docter")).getFamilyname());
		PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
		assertTrue(prefs.getBoolean("login", false));
		assertEquals("13500135000", prefs.getString("userName", ""));
		assertEquals("pw135000", prefs.getString("pwd", ""));
		// An ordinary account leaves notifyEnabled false; the trial login below sets it true.
		assertFalse(EconApplication.notifyEnabled);
		// 推送别名是去掉横线的 userId
		assertEquals(account.get("userId").replace("-", ""), JPushInterface.getAlias());
	}

	@Test
	public void wrongPasswordShowsServerMessageAndStays() throws Exception {
		server.addAccount("13500135000", "pw135000", "孙医生");
		final LoginActivity login = open();
		type(login, R.id.et_login_tell, "13500135000");
		type(login, R.id.et_login_password, "wrong");
		click(login, R.id.bt_login_loginic);
		// The toast text is the server's reply, so the test waits for it instead of checking right
		// after the click.
		waitFor(() -> "用户名或密码错误".equals(lastToast()));
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(PreferenceHelper.getInstance(login).getBoolean("login", false));
	}

	@Test
	public void emptyOrInvalidPhoneShowsMessageAndSendsNothing() throws Exception {
		LoginActivity login = open();
		type(login, R.id.et_login_password, "pw135000");
		click(login, R.id.bt_login_loginic);
		// An empty phone field yields the string resource message, while seven digits yield the
		// format message.
		assertEquals(login.getString(R.string.tv_logintel_shuru), lastToast());
		type(login, R.id.et_login_tell, "1350013");
		click(login, R.id.bt_login_loginic);
		assertEquals("请输入正确的手机号", lastToast());
		// Both checks reject the input before sending anything, so the login path saw no request.
		assertEquals(0, server.requests(LOGIN));
	}

	@Test
	public void trialLoginOnlyWithTheTrialAccountOnTheStandIn() throws Exception {
		final LoginActivity login = open();
		click(login, R.id.userlogin_tv_register);
		// First press, with no trial account on the server: exactly one login request is sent, a
		// toast appears, and no screen opens.
		waitFor(() -> server.requests(LOGIN) == 1 && lastToast() != null);
		assertNull(shadowOf(login).getNextStartedActivity());

		// Adding the trial credentials lets the same link log in and open the main screen.
		server.addAccount("test_account", "TRIAL_ACCOUNT_PASSWORD", "体验账号");
		click(login, R.id.userlogin_tv_register);
		waitFor(() -> login.isFinishing());
		MainActivity main = start(MainActivity.class, nextIntent(login, MainActivity.class));
		assertTrue(EconApplication.notifyEnabled);
		assertTrue(MobclickAgent.getEvents().toString().contains("tiyanzhanghao"));
		// 游客模式下，抽屉里的个人资料一行先请用户登录
		click(main, R.id.iv_title_menu);
		click(main, R.id.fragmentset_rl_myshelf);
		// Confirming the dialog starts LoginActivity, which nextIntent then requires.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
		nextIntent(main, LoginActivity.class);
	}
}
