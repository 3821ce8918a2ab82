/*
 * Drives doctor registration, starting from the login screen's register button, and checks what
 * reaches the `server` object of StandInTestCase. `open()` is the shared entry: it starts
 * registration from that click and waits until the screen holds a captcha id that the server can
 * answer. The main test fills the fields and requests an SMS code. It then picks a department and
 * a ward through child list screens, whose results go back through `returnResult`, and submits.
 * Finally it checks the stored account and the phone shown on the login screen. The other two
 * tests cover the phone and name checks made on the device and a wrong captcha.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;

import org.junit.Test;

import standin.Account;

/** 注册医生账号：图形码、短信验证码、科室和病区选择、提交 */
public class RegisterActivityTest extends StandInTestCase {
	static final String PHONE = "13800138000";

	/**
	 * Kept as fields so the main test can hand the registration result back to this same login
	 * screen at the end.
	 */
	LoginActivity login;
	Intent request;

	RegisterActivity open() throws Exception {
		login = LoginActivityTest.open();
		click(login, R.id.bt_register_button);
		request = nextIntent(login, RegisterActivity.class);
		final RegisterActivity activity = start(RegisterActivity.class, request);
		// Waiting for both the id and the server's text for it lets tests type the right captcha,
		// because `captchaText` read too early would give null.
		waitFor(() -> activity.captchaId != null && server.captchaText(activity.captchaId) != null);
		return activity;
	}


	@Test
	public void registersDoctorWithSmsCodeAndPickedDeptAndWard() throws Exception {
		final RegisterActivity activity = open();
		type(activity, R.id.regaster_et_nick, "张医生");
		type(activity, R.id.regaster_et_phone, PHONE);
		type(activity, R.id.regaster_et_YZ, server.captchaText(activity.captchaId));
		click(activity, R.id.register_tv_code);
		waitFor(() -> server.lastSmsCode(PHONE) != null);
		type(activity, R.id.regaster_et_YZnumber, server.lastSmsCode(PHONE));
		type(activity, R.id.regaster_et_econ, "北京协和医院");

		click(activity, R.id.rl_dept);
		Intent deptRequest = nextIntent(activity, DeptListActivity.class);
		final DeptListActivity depts = start(DeptListActivity.class, deptRequest);
		waitFor(() -> !depts.depts.isEmpty());
		ListView deptList = (ListView) depts.findViewById(R.id.lv_pulldown);
		// The assert below pairs position 1 with element 0 of `depts`, so list positions run one
		// ahead of the data indices.
		deptList.performItemClick(null, 1, 0);
		// Returning the list screen's result to the registration screen's request is what fills
		// `tv_dept`.
		returnResult(activity, deptRequest, depts);
		String deptName = depts.depts.get(0).getDeptName();
		assertEquals(deptName, ((TextView) activity.findViewById(R.id.tv_dept)).getText().toString());

		click(activity, R.id.rl_lesion);
		Intent wardRequest = nextIntent(activity, LesionListActivity.class);
		final LesionListActivity wards = start(LesionListActivity.class, wardRequest);
		waitFor(() -> !wards.items.isEmpty());
		((ListView) wards.findViewById(R.id.lv_pulldown)).performItemClick(null, 1, 0);
		returnResult(activity, wardRequest, wards);
		String wardName = wards.items.get(0).getName();
		assertEquals(wardName, ((TextView) activity.findViewById(R.id.tv_lesion)).getText().toString());

		type(activity, R.id.regaster_et_zhicheng, "主任医师");
		type(activity, R.id.regaster_password, "secret1");
		click(activity, R.id.regaster_bt_regaster);
		// Submission runs in the background, and the screen finishing marks it done before the
		// account is read.
		waitFor(() -> activity.isFinishing());

		Account account = server.account(PHONE);
		assertNotNull(account);
		assertEquals("secret1", account.password);
		assertEquals("张医生", account.get("familyname"));
		assertEquals(deptName, account.get("deptName"));
		assertEquals(wardName, account.get("patientAreaName"));
		// Handing the registration result back to login is expected to put the new phone into the
		// login phone field.
		returnResult(login, request, activity);
		assertEquals(PHONE, ((TextView) login.findViewById(R.id.et_login_tell)).getText().toString());
	}

	@Test
	public void invalidPhoneShowsMessageAndSendsNothing() throws Exception {
		RegisterActivity activity = open();
		type(activity, R.id.regaster_et_phone, "12345");
		type(activity, R.id.regaster_et_YZ, server.captchaText(activity.captchaId));
		click(activity, R.id.register_tv_code);
		assertEquals("请输入正确的手机号", lastToast());
		// No SMS code exists for the short number, so the phone check stops the send before any
		// request.
		assertNull(server.lastSmsCode("12345"));

		type(activity, R.id.regaster_et_phone, PHONE);
		click(activity, R.id.regaster_bt_regaster);
		// With a valid phone but no name typed, the name check is the one that fires and nothing
		// is saved.
		assertEquals("请输入姓名", lastToast());
		assertNull(server.account(PHONE));
		assertTrue(!activity.isFinishing());
	}

	@Test
	public void wrongCaptchaShowsServerMessageAndLoadsANewOne() throws Exception {
		final RegisterActivity activity = open();
		final String first = activity.captchaId;
		type(activity, R.id.regaster_et_phone, PHONE);
		// Picks whichever of two fixed strings differs from the real captcha text, so the entry is
		// always wrong.
		type(activity, R.id.regaster_et_YZ, "0000".equals(server.captchaText(first)) ? "1111" : "0000");
		click(activity, R.id.register_tv_code);
		// The screen loads a fresh captcha after a failure, and waiting for a new id with server
		// text puts the toast check after that reload.
		waitFor(() -> !first.equals(activity.captchaId) && server.captchaText(activity.captchaId) != null);
		assertEquals("图片验证码错误，请重新输入", lastToast());
		assertNull(server.lastSmsCode(PHONE));
	}
}
