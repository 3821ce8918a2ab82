package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Umeng analytics agent. Nothing is sent anywhere: each event the app reports is
 * kept as "id {key=value, ...}" and can be read through getEvents().
 */
public class MobclickAgent {

	private static final List<String> events = new ArrayList<String>();

	public static void onEvent(Context context, String eventId, Map<String, String> values) {
		events.add(eventId + " " + values);
	}

	public static List<String> getEvents() {
		return events;
	}
}
