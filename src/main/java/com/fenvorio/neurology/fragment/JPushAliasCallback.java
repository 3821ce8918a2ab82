/*
 * Receives the result of a JPush alias-and-tag registration and logs the result code and the
 * device's registration ID. On code 6002 it asks the runnable's SetFragment to retry with the same
 * alias.
 */
package com.fenvorio.neurology.fragment;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.util.LogUtil;

import java.util.Set;

class JPushAliasCallback implements TagAliasCallback {

	protected final JPushAliasRunnable runnable;
	/**
	 * Kept so that a retry resends the alias that was requested, not resultAlias.
	 */
	private final String alias;

	JPushAliasCallback(JPushAliasRunnable runnable, String alias) {
		this.runnable = runnable;
		this.alias = alias;
	}

	@Override
	public void gotResult(int code, String resultAlias, Set<String> tags) {
		LogUtil.debug("JPush", "注入ID=" + code);
		LogUtil.debug("Jpush regiID",
				JPushInterface.getRegistrationID(EconApplication.getInstance()));
		// 返回6002时重新设置
		if (code == 6002) {
			runnable.fragment.AliasFailRetry(alias);
		}

	}
}
