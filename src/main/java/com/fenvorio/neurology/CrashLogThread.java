/*
 * Thread that turns a crash's stack trace into text and writes it to logcat and to the storage
 * log.
 */
package com.fenvorio.neurology;

import android.util.Log;

import com.fenvorio.neurology.util.StorageUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

class CrashLogThread extends Thread {
	final CrashHandler handler;
	private final Throwable error;

	CrashLogThread(CrashHandler crashHandler, Throwable ex) {
		super();
		handler = crashHandler;
		error = ex;
	}

	@Override
	public void run() {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		final String stackTrace;

		// The trace is printed into an in-memory writer, so a single string feeds both outputs.
		error.printStackTrace(printWriter);
		stackTrace = writer.toString();
		Log.e("uncaughtException", stackTrace);
		StorageUtils.writeLog(stackTrace);
	}
}
