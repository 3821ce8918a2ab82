/*
 * Checks the crash path end to end: the test installs CrashHandler as the default handler, throws
 * from a worker thread and then checks four things. It checks the exit code, that the open screen
 * is finishing, that login state is cleared and that the trace reaches crash.log. ExitGuard stands
 * between the handler and the JVM so that the exit call can be observed without ending the test
 * run. The security manager and the previous default handler are both swapped back in a finally
 * block, so later tests run with the normal setup.
 */
package com.fenvorio.neurology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvorio.neurology.activity.LoginActivity;
import com.fenvorio.neurology.activity.LoginActivityTest;
import com.fenvorio.neurology.util.PreferenceHelper;
import com.fenvorio.neurology.util.StorageUtils;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;

/** 崩溃日志：未捕获的异常写进 logcat 和存储卡上的 crash.log，然后应用按 exitApp 关掉界面并退出进程 */
public class CrashHandlerTest extends StandInTestCase {

	/** 测试期间拦下进程退出：记下退出码后拒绝，测试的 JVM 不随之结束；其余一概放行 */
	static class ExitGuard extends SecurityManager {
		/**
		 * Null until an exit is attempted; volatile because the crash handler writes it on the
		 * worker thread and the test thread reads it after join.
		 */
		volatile Integer status;

		/**
		 * Both checkPermission overrides are empty so every other permission check passes; only
		 * exit is intercepted.
		 */
		@Override
		public void checkPermission(Permission permission) {
		}

		@Override
		public void checkPermission(Permission permission, Object context) {
		}

		@Override
		public void checkExit(int status) {
			this.status = status;
			// Throwing refuses the exit, so the handler's exit call unwinds instead of terminating
			// the JVM running the tests.
			throw new SecurityException("exit " + status);
		}
	}

	@Test
	public void uncaughtErrorIsLoggedThenTheAppExits() throws Exception {
		server.addAccount("13300133009", "pw133009", "郑医生");
		LoginActivityTest.logIn("13300133009", "pw133009");
		LoginActivity screen = LoginActivityTest.open();
		final File log = new File(StorageUtils.sdCardRoot, "EconDoctor/log/crash.log");
		// Deleting any earlier log makes the final check depend only on what this run writes.
		log.delete();
		// Kept so the runner's own handler can be restored afterwards.
		Thread.UncaughtExceptionHandler testHandler = Thread.getDefaultUncaughtExceptionHandler();
		ExitGuard guard = new ExitGuard();
		System.setSecurityManager(guard);
		try {
			// 应用启动时装上的处理器（EconApplication.onCreate），后台线程里抛出未捕获的异常
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(EconApplication.getInstance()));
			Thread worker = new Thread(() -> {
				throw new IllegalStateException("病历保存失败");
			});
			worker.start();
			// The 15 s timeout keeps a stuck handler from hanging the test; the assertions below
			// then fail instead.
			worker.join(15000);
		} finally {
			// Restored in finally so a failure above cannot leave exits blocked for the remaining
			// tests.
			System.setSecurityManager(null);
			Thread.setDefaultUncaughtExceptionHandler(testHandler);
		}
		assertEquals(Integer.valueOf(0), guard.status);
		assertTrue(screen.isFinishing());
		// 退出前清掉登录状态，下次启动要重新登录
		assertFalse(PreferenceHelper.getInstance(screen).getBoolean("login", true));
		assertFalse(EconApplication.loggedIn);
		assertNull(EconApplication.getInstance().getDoctor());
		// Polled with waitFor rather than read once, and matched on the exception class plus
		// message as printed in a stack trace.
		waitFor(() -> log.exists()
				&& new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8)
						.contains("java.lang.IllegalStateException: 病历保存失败"));
	}
}
