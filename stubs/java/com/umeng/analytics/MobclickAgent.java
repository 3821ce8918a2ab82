package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Umeng analytics agent. Nothing is sent anywhere: each event the app reports is
 * kept as "id {key=value, ...}" and can be read through getEvents(). Page starts and ends, the
 * online settings, crash reporting and the end of the process have no service to reach: they do
 * nothing.
 */
public class MobclickAgent {

	private static final List<String> events = new ArrayList<String>();

	public static void onEvent(Context context, String eventId, Map<String, String> values) {
		events.add(eventId + " " + values);
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void setCatchUncaughtExceptions(boolean enabled) {
	}

	public static void onKillProcess(Context context) {
	}

	public static List<String> getEvents() {
		return events;
	}
}
