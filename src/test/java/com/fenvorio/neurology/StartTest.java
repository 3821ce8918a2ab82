/*
 * Drives the app's startup flow end to end under Robolectric: the launcher activity resolved from
 * the manifest, the splash screen that fills local tables and then routes on saved preferences,
 * the four-page guide, login, and the main screen. Each test seeds accounts on `server` and flags
 * in `PreferenceHelper` before launching. It then follows each hand-off by taking the next started
 * intent from the previous activity and starting that activity itself. The splash screen moves on
 * only after its data work and a delay, so every test first waits on `count` and then idles the
 * main looper for three seconds before it looks for the next intent.
 */
package com.fenvorio.neurology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.fenvorio.neurology.activity.GuidePageActivity;
import com.fenvorio.neurology.activity.NewsInfoDetailsBrowserActivity;
import com.fenvorio.neurology.activity.SplashActivity;
import com.fenvorio.neurology.receiver.EconJPushReceiver;
import com.fenvorio.neurology.util.PreferenceHelper;
import com.fenvorio.neurology.activity.LoginActivity;
import com.fenvorio.neurology.activity.MainActivity;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.fragment.PatientManageFragment;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** 启动：欢迎页（版本检查、文章类型入库）→ 首次运行的引导页 → 登录 → 主界面 */
public class StartTest extends StandInTestCase {

	/**
	 * Counts every row of a table in the application's database by querying with no columns,
	 * selection or order. The cursor is closed before returning because waitFor lambdas call this
	 * repeatedly while polling.
	 */
	static int count(String table) {
		Cursor cursor = EconApplication.getInstance().getManager().query(table, null, null, null, null, null, null);
		int n = cursor.getCount();
		cursor.close();
		return n;
	}

	@Test
	public void launcherLeadsThroughGuideAndLoginToMainScreen() throws Exception {
		server.addAccount("13700137000", "pass1234", "王医生");
		Application app = RuntimeEnvironment.getApplication();
		// Resolving the launcher from the package manager, instead of naming SplashActivity,
		// checks that the manifest's launcher entry really starts this flow. The unchecked cast is
		// needed because the component carries only a class name string.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		final Activity splash = start(launcher, launch);

		// The splash screen fills news_type and entity_table. Both must hold rows before the
		// looper is advanced, so the delayed hand-off runs after that work.
		waitFor(() -> count("news_type") > 0 && count("entity_table") > 0);
		// idleFor runs every main-looper task posted with a delay of up to three seconds; this is
		// where the splash screen's move to the next screen is expected to fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// With no is_first flag saved, the splash screen hands off to the guide and finishes
		// itself.
		GuidePageActivity guide = start(GuidePageActivity.class, nextIntent(splash, GuidePageActivity.class));
		assertTrue(splash.isFinishing());

		ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
		// The guide has four pages, so item 3 is the last one and the only page whose button is
		// used.
		assertEquals(4, pager.getAdapter().getCount());
		pager.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		// "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
		// pages. The idle() above lets the pager create the page-3 fragment before it is looked
		// up.
		Fragment last = guide.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":3");
		last.getView().findViewById(R.id.experience).performClick();
		final LoginActivity login = start(LoginActivity.class, nextIntent(guide, LoginActivity.class));

		type(login, R.id.et_login_tell, "13700137000");
		type(login, R.id.et_login_password, "pass1234");
		click(login, R.id.bt_login_loginic);
		// Login finishes only after the server accepts the account, so the intent to MainActivity
		// is read after that point.
		waitFor(() -> login.isFinishing());
		Intent main = nextIntent(login, MainActivity.class);
		// The logged-in doctor travels to MainActivity as a Serializable extra under the key
		// "docter", spelled as the app spells it.
		assertEquals("王医生", ((DoctorBean) main.getSerializableExtra("docter")).getFamilyname());

		MainActivity activity = start(MainActivity.class, main);
		// The main screen must open with PatientManageFragment registered under the tag
		// "MyDepartments".
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("MyDepartments") instanceof PatientManageFragment);
	}

	/**
	 * Starts SplashActivity with the same launcher intent the system would send, shared by the
	 * tests that skip the guide.
	 */
	static SplashActivity splash() {
		Application app = RuntimeEnvironment.getApplication();
		return start(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	@Test
	public void forcedUpdateStopsAtTheUpdateDialog() throws Exception {
		// With forced update on, the splash screen must stop at its dialog, so even after three
		// idle seconds no next activity has been started.
		server.setVersionForceUpdate(true);
		final SplashActivity splash = splash();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Confirming the update dialog starts an ACTION_VIEW intent to the download page and
		// finishes the splash screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
		Intent download = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertTrue(download.getDataString().endsWith("/m/d.html?t=1"));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void laterStartsGoStraightToLoginOrLogInSilently() throws Exception {
		PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
		// Setting is_first to false skips the guide. With no saved login, this first start goes
		// straight to LoginActivity.
		prefs.putBoolean("is_first", false);
		SplashActivity first = splash();
		waitFor(() -> count("news_type") > 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		nextIntent(first, LoginActivity.class);

		server.addAccount("13600136000", "pw123456", "赵医生");
		// With login true and saved credentials, the second start logs in on its own and finishes
		// into MainActivity carrying the account's doctor.
		prefs.putBoolean("login", true);
		prefs.putString("userName", "13600136000");
		prefs.putString("pwd", "pw123456");
		final SplashActivity second = splash();
		waitFor(() -> count("news_type") > 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitFor(() -> second.isFinishing());
		Intent main = nextIntent(second, MainActivity.class);
		assertEquals("赵医生", ((DoctorBean) main.getSerializableExtra("docter")).getFamilyname());
	}

	@Test
	public void openedNotificationLogsInSilentlyAndOpensThePushedArticle() throws Exception {
		server.addAccount("13600136000", "pw123456", "赵医生");
		Application app = RuntimeEnvironment.getApplication();
		PreferenceHelper prefs = PreferenceHelper.getInstance(app);
		prefs.putBoolean("is_first", false);
		prefs.putBoolean("login", true);
		prefs.putString("userName", "13600136000");
		prefs.putString("pwd", "pw123456");
		// Builds a notification-opened broadcast whose JSON extra has cat "article" and nid "88".
		// EconJPushReceiver answers it by starting SplashActivity, which is then read from the
		// application's started intents.
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"cat\":\"article\",\"nid\":\"88\",\"cmd\":\"\"}");
		new EconJPushReceiver().onReceive(app, push);
		final SplashActivity splash = start(SplashActivity.class, nextIntent(app, SplashActivity.class));
		waitFor(() -> count("news_type") > 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitFor(() -> splash.isFinishing());
		// After the silent login, the splash screen opens the pushed article, passing its nid as
		// newsID with back_main set to true.
		Intent article = nextIntent(splash, NewsInfoDetailsBrowserActivity.class);
		assertEquals("88", article.getStringExtra("newsID"));
		assertTrue(article.getBooleanExtra("back_main", false));
	}
}
