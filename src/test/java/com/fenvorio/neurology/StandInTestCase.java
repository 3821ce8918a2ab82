package com.fenvorio.neurology;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import standin.StandInServer;

/**
 * 测试基类：每个测试都起一个全新的后台替身，并提供像用户一样操作界面的小工具。
 */
@RunWith(AppTestRunner.class)
public abstract class StandInTestCase {
	protected StandInServer server;
	/** 后台线程里抛出的异常：应用的 CrashHandler 会结束进程，测试里改为记下它，让测试失败 */
	static volatile Throwable crash;

	@Before
	public void startServer() {
		crash = null;
		// This is set before every test, so an exception on any background thread is recorded here
		// instead of reaching the app's CrashHandler.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
		server = StandInServer.start();
	}

	@After
	public void stopServer() throws Exception {
		// Pending AsyncTasks are drained before the server stops, so requests already in flight
		// still get answers.
		finishAsyncTasks();
		server.stop();
		// 真机上每次启动都是新进程；测试共用一个 JVM，所以把进程级的单例和标志放回初始状态
		EconApplication.getInstance().getManager().closeDatabase();
		// Each entry is a class path under com.fenvorio.neurology, then the static field name
		// after the last dot. A renamed field fails here with NoSuchFieldException.
		for (String name : new String[] { "util.PreferenceHelper.instance", "db.DatabaseHelper.instance",
				"db.DatabaseHelper.database", "fragment.ResearchDoctorFragment.researchProjects",
				"fragment.ResearchDoctorFragment.active" }) {
			int dot = name.lastIndexOf('.');
			Field field = Class.forName("com.fenvorio.neurology." + name.substring(0, dot))
					.getDeclaredField(name.substring(dot + 1));
			field.setAccessible(true);
			// boolean fields get false and every other field gets null. A field of any other
			// primitive type would make set throw.
			field.set(null, field.getType() == boolean.class ? Boolean.FALSE : null);
		}
		EconApplication.loggedIn = false;
		EconApplication.notifyEnabled = false;
		EconApplication.debugMode = false;
		// This check runs after the reset, so a crash still leaves clean state for the next test.
		if (crash != null) {
			throw new AssertionError("后台线程出错", crash);
		}
	}

	/**
	 * 等本测试发出的 AsyncTask 都做完并在主线程交回结果：AsyncTask 的线程池是进程级的，
	 * 不等的话，结果会落进下一个测试的主线程
	 */
	protected static void finishAsyncTasks() throws Exception {
		CountDownLatch serialDone = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs tasks one at a time, so this countdown runs only after every serial
		// task queued before it.
		AsyncTask.SERIAL_EXECUTOR.execute(serialDone::countDown);
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		waitFor(() -> serialDone.getCount() == 0 && pool.getActiveCount() == 0);
		// This delivers onPostExecute results that were posted while waiting.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 等后台线程和 AsyncTask 做完：反复处理主线程消息，直到条件成立（最多 15 秒） */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Main-thread messages are processed before each check, because AsyncTask results and
			// UI updates arrive there.
			shadowOf(Looper.getMainLooper()).idle();
			// A background error fails at once instead of surfacing later as a timeout.
			if (crash != null) {
				throw new AssertionError("后台线程出错", crash);
			}
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("等待超时");
			}
			Thread.sleep(50);
		}
	}

	/** 最后一条 Toast 的文字，没有时为 null */
	protected static String lastToast() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 调用方（界面或应用）刚发出的、打开 type 界面的 intent */
	protected static Intent nextIntent(ContextWrapper from, Class<? extends Activity> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// A missing intent and an intent for a different activity both fail.
		// getNextStartedActivity removes the intent from the queue either way.
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("没有启动 " + type.getSimpleName() + "：" + intent);
		}
		return intent;
	}

	/** 按 intent 启动界面，走完 onCreate/onStart/onResume */
	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		return controller.setup().get();
	}

	/** 把 picked 界面的结果交回给用 request 打开它的界面 */
	protected static void returnResult(Activity caller, Intent request, Activity picked) {
		shadowOf(caller).receiveResult(request, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}
}
