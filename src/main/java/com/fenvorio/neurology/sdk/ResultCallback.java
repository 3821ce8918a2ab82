/*
 * Receives a single string value handed back from a cache lookup.
 */
package com.fenvorio.neurology.sdk;

/**
 * 缓存查询结果回调：CacheHelper.requestValue 查到的值由它交回
 */
public interface ResultCallback {

	void onResult(String value);
}
