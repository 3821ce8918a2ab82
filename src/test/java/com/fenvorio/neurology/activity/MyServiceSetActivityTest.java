/*
 * Checks the service settings hub. Each row shows the doctor's stored value and opens its own
 * screen. Unverified and trial accounts are stopped with a dialog, and the statistics row hands
 * counts to StatisticDataActivity. The doctor record, open() and openFrom() come from the base
 * class, and values are put on doctor.doctor before open() so the hub shows them.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.GetAllNumberBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 服务设置：各项入口与当前值、体验账号和未认证账号的拦截、服务统计 */
public class MyServiceSetActivityTest extends ServiceSettingsTestCase {

	@Test
	public void rowsShowCurrentValuesAndOpenEachSetting() throws Exception {
		doctor.doctor.put("sign", "专注癫痫诊治");
		doctor.doctor.put("goodEntityIds", "605,607");
		doctor.doctor.put("docEntityName", "癫痫,帕金森病");
		MyServiceSetActivity hub = open();
		// No price was set for this doctor, so the price row reads 未开通.
		assertEquals("未开通", text(hub, R.id.service_tv_pice));
		assertEquals("专注癫痫诊治", text(hub, R.id.service_tv_sign));
		assertEquals("癫痫,帕金森病", text(hub, R.id.service_tv_entity));
		int[] rows = { R.id.service_rl_pice, R.id.service_rl_time, R.id.service_rl_mould, R.id.service_rl_sign,
				R.id.service_rl_myself };
		Class<?>[] screens = { SetPiceActivity.class, SetClinicTimeAddressActivity.class, SetMouldActivity.class,
				SetDocSignActivity.class, SetMyselfActivity.class };
		// The two arrays are paired by index, so they must keep the same length and order. Each
		// click must be followed by a start of the screen paired with it.
		for (int i = 0; i < rows.length; i++) {
			click(hub, rows[i]);
			nextIntent(hub, screens[i].asSubclass(Activity.class));
		}
		click(hub, R.id.service_rl_entity);
		// The entity row passes the stored goodEntityIds as the "Entityids" extra, while the hub
		// itself shows docEntityName.
		assertEquals("605,607", nextIntent(hub, SetDocEntityNameActivity.class).getStringExtra("Entityids"));
	}

	@Test
	public void unverifiedDoctorIsSentToVerificationAndTrialUserToLogin() throws Exception {
		// With type set to "3" the hub treats the doctor as not verified, as the dialog text below
		// shows.
		doctor.doctor.put("type", "3");
		MyServiceSetActivity hub = open();
		click(hub, R.id.service_rl_pice);
		assertEquals("您尚未通过实名认证，是否现在去认证？",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogContent)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
		nextIntent(hub, ApplyCopyOfActivity.class);

		// 体验账号什么都不能设置，先去登录
		server.addAccount("test_account", "TRIAL_ACCOUNT_PASSWORD", "体验账号");
		final LoginActivity login = LoginActivityTest.open();
		// The register-labelled link logs in as the trial account seeded above. The MainActivity
		// intent is only taken once the login screen has finished.
		click(login, R.id.userlogin_tv_register);
		waitFor(() -> login.isFinishing());
		hub = openFrom(start(MainActivity.class, nextIntent(login, MainActivity.class)));
		click(hub, R.id.service_rl_sign);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
		nextIntent(hub, LoginActivity.class);
		// Confirming the dialog both starts LoginActivity and closes the hub.
		assertTrue(hub.isFinishing());
	}

	@Test
	public void statisticsShowTheCountsOfEachServiceAndTheIncome() throws Exception {
		String patientId = server.addPatient(doctor.id(), "刘患者", "男", "56", "13012345678");
		server.addAppointment(doctor.id(), patientId, "phone", "2016-05-03 09:00");
		server.addAppointment(doctor.id(), patientId, "phone", "2016-05-04 09:00");
		server.addAppointment(doctor.id(), patientId, "plus", "2016-05-05 14:00");
		server.chat.patientSends(doctor.id(), patientId, "头痛三天");
		server.settings.receive(doctor.id(), "刘患者", "diagnosis", "300");
		server.settings.receive(doctor.id(), "刘患者", "referral", "150");
		final MyServiceSetActivity hub = open();
		click(hub, R.id.service_rl_statistic);
		// The counts reach the statistics screen as a serialised GetAllNumberBean, and the phone
		// count is 2 from the two phone appointments.
		Intent intent = waitForStart(hub, StatisticDataActivity.class);
		assertEquals("2", ((GetAllNumberBean) intent.getSerializableExtra("allNumberBean")).getPhoneNum());
		StatisticDataActivity statistic = start(StatisticDataActivity.class, intent);
		assertEquals("1", text(statistic, R.id.icon_tv_number));
		assertEquals("2", text(statistic, R.id.tell_tv_number));
		assertEquals("1", text(statistic, R.id.addnumber_tv_number));
		// The income is the sum of the two received fees, 300 + 150 = 450, shown behind a
		// fullwidth yen sign.
		assertEquals("\uffe5450", text(statistic, R.id.all_tv_number));
		// The progress is awaited rather than read once, because it may not be set yet when the
		// screen starts.
		waitFor(() -> statistic.circleProgress2.getProgress() == 50);
		assertEquals(25, statistic.circleProgress1.getProgress());
	}
}
