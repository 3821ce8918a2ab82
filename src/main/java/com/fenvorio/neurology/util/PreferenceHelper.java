/*
 * Keeps one process-wide wrapper around a private SharedPreferences file named after the package,
 * with synchronous put and get for booleans and strings.
 */
package com.fenvorio.neurology.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferenceHelper {
	private static PreferenceHelper instance;
	private SharedPreferences prefs;

	private PreferenceHelper(Context context) {
		// Only the context from the first getInstance call is used; later contexts are ignored.
		prefs = context.getSharedPreferences(context.getPackageName(), Activity.MODE_PRIVATE);
	}

	public static synchronized PreferenceHelper getInstance(Context context) {
		if (instance == null) {
			instance = new PreferenceHelper(context);
		}
		return instance;
	}

	public void putBoolean(String key, boolean value) {
		Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		// commit writes the change to storage before returning, so each put blocks the calling
		// thread.
		editor.commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public void putString(String key, String value) {
		Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}
}
