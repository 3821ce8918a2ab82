/*
 * Static wrappers around CacheManager that fetch cached API values keyed by API name, parameters
 * and this device's ID.
 */
package com.fenvorio.neurology.sdk;

import android.content.Context;

import com.sdk.core.cache.CacheManager;
import com.sdk.core.util.DeviceUtils;

public class CacheHelper {
    public static String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    public static String getCachedValue(String api, String params, Context context) {

        return CacheManager.getInstance(context).getValue(api, params, getDeviceId(context));
    }

    /**
     * Passes the same three key parts plus a callback to CacheManager.requestValue instead of
     * returning a value.
     */
    public static void requestValue(String api, String params, Context context,
                                    ResultCallback callback) {
        CacheManager.getInstance(context).requestValue(api, params, getDeviceId(context), callback);
    }

}
