package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the Umeng analytics agent under the minified name `e` some callers use:
 * a(Context,String,Map) reports an event (kept by MobclickAgent), a(String)/b(String) mark a page
 * start/end, e(Context) ends the session, d(Context) fetches the online settings, e(boolean) switches
 * error reporting. With no analytics service the last five have nothing to do.
 */
public class e {

	public static void a(Context context, String eventId, Map<String, String> values) {
		MobclickAgent.onEvent(context, eventId, values);
	}

	public static void a(String page) {
	}

	public static void b(String page) {
	}

	public static void e(Context context) {
	}

	public static void d(Context context) {
	}

	public static void e(boolean enabled) {
	}
}
