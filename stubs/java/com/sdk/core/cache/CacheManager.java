package com.sdk.core.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenvorio.neurology.sdk.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SDK's value cache: values kept in memory for the process, keyed by api, params
 * and device id. getValue answers at once; requestValue answers the callback on the main thread.
 */
public class CacheManager {

	private static CacheManager instance;

	private final Map<String, String> values = new HashMap<String, String>();

	public static synchronized CacheManager getInstance(Context context) {
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}

	public synchronized String getValue(String api, String params, String deviceId) {
		return values.get(key(api, params, deviceId));
	}

	public void requestValue(String api, String params, String deviceId, final ResultCallback callback) {
		final String value = getValue(api, params, deviceId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(value);
			}
		});
	}

	private static String key(String api, String params, String deviceId) {
		return api + "?" + params + "#" + deviceId;
	}
}
