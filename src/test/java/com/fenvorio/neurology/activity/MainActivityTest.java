/*
 * Logs in through LoginActivityTest.logIn and starts the main screen with the resulting intent,
 * then exercises it. Tab clicks are checked through the static currentFragment and the selected
 * state of each tab. The title icons are checked per tab, along with the drawer's back handling
 * and log-off clearing the preferences, the doctor and the push. Unread badges and fragment resets
 * are triggered by broadcasts sent with their full action strings, and the customer-service call
 * must go through a confirmation dialog before any call intent starts.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.fragment.ClinicFragment;
import com.fenvorio.neurology.fragment.NewsFragment;
import com.fenvorio.neurology.fragment.ResearchDoctorFragment;
import com.fenvorio.neurology.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

import standin.Account;

/** 主界面：标签、标题图标、抽屉和回退、未读提示、广播、客服电话、退出登录 */
public class MainActivityTest extends StandInTestCase {
	/**
	 * Created before each test; its id ties patients, unread counts and projects to the doctor who
	 * logs in.
	 */
	Account doctor;

	@Before
	public void addDoctor() {
		doctor = server.addAccount("13300133000", "pw133000", "周医生");
	}

	/**
	 * Each call does a full login through the login screen, so every test starts from the same
	 * logged-in state.
	 */
	MainActivity open() throws Exception {
		Intent intent = LoginActivityTest.logIn("13300133000", "pw133000");
		return start(MainActivity.class, intent);
	}

	@Test
	public void tabsSwitchFragmentsAndTitleIconsOpenTheirScreens() throws Exception {
		server.addPatient(doctor.id(), "刘患者", "男", "56", "13012345678");
		final MainActivity main = open();
		final ListView patients = (ListView) main.findViewById(R.id.manage_lv_patients);
		// With one patient the adapter count must exceed two. So the adapter also holds rows that
		// are not patients, and the patient is read at position 1.
		waitFor(() -> patients.getAdapter().getCount() > 2);
		assertEquals("刘患者", ((Patient) patients.getAdapter().getItem(1)).getPatientName());
		assertTrue(main.findViewById(R.id.main_tab_patient).isSelected());
		click(main, R.id.iv_title_right);
		nextIntent(main, SetLableActivity.class);
		// The add icon makes manageOneLayout clickable; that click opens ManageReqPatientActivity.
		click(main, R.id.iv_title_add);
		main.manageOneLayout.performClick();
		nextIntent(main, ManageReqPatientActivity.class);

		click(main, R.id.main_tab_clinic);
		assertTrue(MainActivity.currentFragment instanceof ClinicFragment);
		assertTrue(main.findViewById(R.id.main_tab_clinic).isSelected());
		assertFalse(main.findViewById(R.id.main_tab_patient).isSelected());
		click(main, R.id.iv_title_right);
		// On the clinic tab the right icon starts an activity for result with request code 1,
		// unlike the patient tab, where it opens SetLableActivity.
		assertEquals(1, shadowOf(main).getNextStartedActivityForResult().requestCode);
		click(main, R.id.iv_title_help);
		assertEquals("/help/help_zhensuo.html", nextIntent(main, BrowserActivity.class).getStringExtra("KEY_URL"));

		click(main, R.id.main_tab_research);
		assertTrue(MainActivity.currentFragment instanceof ResearchDoctorFragment);
		click(main, R.id.main_tab_news);
		assertTrue(MainActivity.currentFragment instanceof NewsFragment);
		click(main, R.id.iv_title_right);
		nextIntent(main, NewSearchActivity.class);
	}

	@Test
	public void drawerShowsDoctorAndBackClosesItOnTheFourthPress() throws Exception {
		MainActivity main = open();
		click(main, R.id.iv_title_menu);
		assertTrue(main.drawer.isDrawerOpen(Gravity.LEFT));
		assertEquals("周医生", ((TextView) main.findViewById(R.id.tv_setitem_meddernick)).getText().toString());
		// The first three back presses leave the drawer open; only the fourth closes it.
		for (int i = 0; i < 3; i++) {
			main.drawer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
		assertTrue(main.drawer.isDrawerOpen(Gravity.LEFT));
		main.drawer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(main.drawer.isDrawerOpen(Gravity.LEFT));

		// The settings tab opens the drawer as well.
		click(main, R.id.main_tab_set);
		assertTrue(main.drawer.isDrawerOpen(Gravity.LEFT));
		click(main, R.id.set_tv_logoff);
		// A single confirmation starts the login screen, finishes main, clears the login flag and
		// password, drops the doctor and adds the stop-push tag.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
		nextIntent(main, LoginActivity.class);
		assertTrue(main.isFinishing());
		PreferenceHelper prefs = PreferenceHelper.getInstance(main);
		assertFalse(prefs.getBoolean("login", true));
		// The default "x" shows that an empty password is actually stored, not merely absent.
		assertEquals("", prefs.getString("pwd", "x"));
		assertEquals(null, EconApplication.getInstance().getDoctor());
		assertTrue(JPushInterface.getTags().contains("android_tt_stopPush"));
	}

	@Test
	public void unreadBadgeAndBroadcasts() throws Exception {
		final MainActivity main = open();
		final View badge = main.findViewById(R.id.main_iv_clinic_point);
		assertEquals(View.GONE, badge.getVisibility());
		// Counts of 1, 2 and 0 sum to the total of 3 checked after the broadcast.
		server.addUnread(doctor.id(), 1, 2, 0);
		main.sendBroadcast(new Intent("com.fenvorio.neurology.util.EconBroadcastContent.ACTION_MYSERVICE_UNREAD_MSG_NOTIFY"));
		waitFor(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals(3, EconApplication.getInstance().getUnreadServiceMsg().getTotal());

		main.sendBroadcast(new Intent("com.fenvorio.neurology.util.EconBroadcastContent.ACTION_OPEN_CLINIC_NOTIFY"));
		// After the open-clinic broadcast the doctor held by the application has type "4".
		waitFor(() -> "4".equals(EconApplication.getInstance().getDoctor().getType()));

		click(main, R.id.main_tab_news);
		// The old news fragment is kept so the wait can require a different NewsFragment instance,
		// proving that the reset broadcast replaced it.
		Object news = main.getSupportFragmentManager().findFragmentByTag("news");
		main.sendBroadcast(new Intent("com.fenvorio.neurology.activity.MainActivity.ACTION_RESET_FRAGMENT")
				.putExtra("Fragment_Tag", "news"));
		waitFor(() -> MainActivity.currentFragment instanceof NewsFragment && MainActivity.currentFragment != news);

		String projectId = server.addProject(doctor.id(), "癫痫长期随访研究", false);
		click(main, R.id.main_tab_research);
		// The research list is a static field filled asynchronously. The project broadcast goes
		// out only once the list holds the project, so its unread count of 1 has an entry to land
		// on.
		waitFor(() -> ResearchDoctorFragment.researchProjects != null && !ResearchDoctorFragment.researchProjects.isEmpty());
		main.sendBroadcast(new Intent("com.fenvorio.neurology.util.EconBroadcastContent.ACTION_NEW_MSG_PROJECT_NOTIFY")
				.putExtra("KEY_PROJECT_ID", projectId));
		waitFor(() -> ResearchDoctorFragment.researchProjects.get(0).getUnReadNum() == 1);
	}

	@Test
	public void customerServicePhoneAsksBeforeDialing() throws Exception {
		MainActivity main = open();
		click(main, R.id.iv_title_phone);
		assertEquals("是否拨打客服电话:400-555-0100",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogContent)).getText().toString());
		// Nothing is dialled until the dialog is confirmed.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:400-555-0100", dial.getDataString());
	}
}
