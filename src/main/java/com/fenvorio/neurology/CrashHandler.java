/*
 * Handles uncaught exceptions app-wide: it logs them on a new thread, waits three seconds, then
 * calls exitApp to shut the process down.
 */
package com.fenvorio.neurology;

import android.os.SystemClock;

// 全局的错误处理都
class CrashHandler implements Thread.UncaughtExceptionHandler {
	final EconApplication app;

	CrashHandler(EconApplication app) {
		this.app = app;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		new CrashLogThread(this, ex).start();
		SystemClock.sleep(3000);
		app.exitApp();
	}
}
