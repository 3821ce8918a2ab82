package com.sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Stand-in for the SDK's device helper: a stable id for this device, its ANDROID_ID, or where the
 * device has none, a random id made once and kept in the app's preferences.
 */
public class DeviceUtils {

	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (TextUtils.isEmpty(id)) {
			SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
			id = prefs.getString("device_id", null);
			if (id == null) {
				id = UUID.randomUUID().toString();
				prefs.edit().putString("device_id", id).commit();
			}
		}
		return id;
	}
}
