/*
 * Writes debug and error logs only when the application instance reports a test config, and stays
 * silent otherwise; debug turns a null message into an empty one.
 */
package com.fenvorio.neurology.util;

import android.text.TextUtils;
import android.util.Log;

import com.fenvorio.neurology.EconApplication;

public class LogUtil {

	public static void debug(String tag, String msg) {
		if (TextUtils.isEmpty(msg)) {
			msg = "";
		}
		if (EconApplication.getInstance().isTestConfig()) {
			Log.d(tag, msg);
		}
	}

	public static void error(String tag, String msg) {
		if (EconApplication.getInstance().isTestConfig()) {
			Log.e(tag, msg);
		}
	}
}
