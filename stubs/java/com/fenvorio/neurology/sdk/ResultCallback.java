package com.fenvorio.neurology.sdk;

/**
 * Stand-in for the cache SDK's answer callback, which gets the value CacheManager.requestValue looks
 * up. CacheHelper names it without an import, so it sits in CacheHelper's package.
 */
public interface ResultCallback {

	void onResult(String value);
}
