/*
 * Shared setup for the service settings tests: before each test the server gets a doctor account.
 * `open()` logs that doctor in, starts the main screen and reaches the settings hub from the
 * clinic tab. `main` and `hubRequest` stay in fields so subclasses can later return the hub's
 * result to the main screen.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import standin.Account;

/** 服务设置各界面的测试基类：登录的医生，以及从诊所页打开服务设置 */
public abstract class ServiceSettingsTestCase extends StandInTestCase {
	Account doctor;
	MainActivity main;
	Intent hubRequest;

	@Before
	public void addDoctor() {
		doctor = server.addAccount("13300133003", "pw133003", "王医生");
	}

	/** 登录后在诊所页点标题右边的设置图标，打开服务设置 */
	MyServiceSetActivity open() throws Exception {
		main = start(MainActivity.class, LoginActivityTest.logIn("13300133003", "pw133003"));
		return openFrom(main);
	}

	MyServiceSetActivity openFrom(MainActivity main) {
		click(main, R.id.main_tab_clinic);
		click(main, R.id.iv_title_right);
		IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		// The hub is started for result with request code 1, and `hubRequest` keeps its intent for
		// a later `returnResult` to `main`.
		assertEquals(1, request.requestCode);
		hubRequest = request.intent;
		return start(MyServiceSetActivity.class, hubRequest);
	}

	/** 等界面在后台任务完成后打开 type 界面，答它的 intent */
	static Intent waitForStart(Activity from, Class<? extends Activity> type) throws Exception {
		waitFor(() -> {
			Intent next = shadowOf(from).peekNextStartedActivity();
			return next != null && type.getName().equals(next.getComponent().getClassName());
		});
		return nextIntent(from, type);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
