/*
 * Tests the free-call screen. In the first test, the doctor opens it from the phone button on a
 * patient's row. Pressing the call button then removes the button's click listener, starts the
 * loading animation and records one call request with the doctor's phone and the patient id. The
 * screen finishes only after the telephony service reports an incoming ring. In the second test, a
 * patient with an empty phone number gets a toast and nothing else: the button keeps its listener,
 * the animation stays off and the server records no call. Both tests log in as the doctor added
 * before each test.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

import standin.Account;

/** 免费通话：服务器回拨医生，来电响铃时界面关闭；没有手机号的患者打不通 */
public class ManageGoToPhoneActivityTest extends StandInTestCase {
	/**
	 * Created again before each test. Its id owns the patients added in each test, and its phone
	 * and password are the login used by each test.
	 */
	Account doctor;

	@Before
	public void addDoctor() {
		// The phone and password given here must match the ones the tests pass to
		// LoginActivityTest.logIn, or the login fails.
		doctor = server.addAccount("13300133000", "pw133000", "周医生");
	}

	@Test
	public void serverCallsBackAndTheScreenClosesWhenThePhoneRings() throws Exception {
		String patientId = server.addPatient(doctor.id(), "刘患者", "男", "56", "13012345678");
		MainActivity main = start(MainActivity.class, LoginActivityTest.logIn("13300133000", "pw133000"));
		final ListView list = (ListView) main.findViewById(R.id.manage_lv_patients);
		// The patient list loads after the activity starts, so the test waits until the adapter
		// reports more than two rows before it touches position 1.
		waitFor(() -> list.getAdapter().getCount() > 2);
		// 列表一行上的电话按钮
		list.getAdapter().getView(1, null, list).findViewById(R.id.iv_manage_phone).performClick();
		// The phone button starts the call screen from MainActivity. The test starts the screen
		// itself from the intent MainActivity fired, so the screen reads the same extras the row
		// supplied.
		final ManageGoToPhoneActivity phone = start(ManageGoToPhoneActivity.class,
				nextIntent(main, ManageGoToPhoneActivity.class));
		// The patient's name and number come from the row's extras, and the doctor's name comes
		// from the logged-in account.
		assertEquals("刘患者", ((TextView) phone.findViewById(R.id.patient_tv_name)).getText().toString());
		assertEquals("13012345678", ((TextView) phone.findViewById(R.id.patient_tv_callphone)).getText().toString());
		assertEquals("周医生", ((TextView) phone.findViewById(R.id.doctor_tv_name)).getText().toString());

		click(phone, R.id.gotophone_bt_goto);
		// The screen drops the button's click listener once the call request is under way. This
		// stops a second press from sending a second request, and the test uses it as the sign
		// that the request went out.
		waitFor(() -> !phone.gotoPhoneButton.hasOnClickListeners());
		assertTrue(phone.loadingAnimation.isRunning());
		// The first recorded call must carry the logged-in doctor's phone as the number to ring
		// back and the id the server gave the patient.
		Map<String, Object> call = server.patientArea.calls().get(0);
		assertEquals("13300133000", call.get("doctorPhone"));
		assertEquals(patientId, call.get("patientId"));
		assertFalse(phone.isFinishing());
		// Robolectric's shadow TelephonyManager hands the new call state to registered listeners.
		// The main looper is idled so that work posted by the listener runs before the test checks
		// isFinishing.
		shadowOf((TelephonyManager) phone.getSystemService(Context.TELEPHONY_SERVICE))
				.setCallState(TelephonyManager.CALL_STATE_RINGING, "4000000000");
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(phone.isFinishing());
	}

	@Test
	public void patientWithoutPhoneCannotBeCalled() throws Exception {
		// An empty string stands for a patient with no mobile number.
		String patientId = server.addPatient(doctor.id(), "无号码", "女", "30", "");
		MainActivity main = start(MainActivity.class, LoginActivityTest.logIn("13300133000", "pw133000"));
		// 患者详情“免费通话”格子的 intent
		Intent intent = new Intent(main, ManageGoToPhoneActivity.class).putExtra("pantientid", patientId)
				.putExtra("pantientname", "无号码").putExtra("phone", "");
		final ManageGoToPhoneActivity phone = start(ManageGoToPhoneActivity.class, intent);
		click(phone, R.id.gotophone_bt_goto);
		// The check for a missing number happens before any request is sent, so the toast is the
		// only visible effect.
		waitFor(() -> "该患者没有手机号".equals(lastToast()));
		assertTrue(phone.gotoPhoneButton.hasOnClickListeners());
		assertFalse(phone.loadingAnimation.isRunning());
		// No call entry proves that the button press never reached the server.
		assertTrue(server.patientArea.calls().isEmpty());
	}
}
