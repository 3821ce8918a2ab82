/*
 * Registers an alias with JPush, using it as both the alias and the only tag. The result goes to a
 * JPushAliasCallback, which can call back into the SetFragment to retry.
 */
package com.fenvorio.neurology.fragment;

import cn.jpush.android.api.JPushInterface;

import com.fenvorio.neurology.EconApplication;

import java.util.HashSet;
import java.util.Set;

class JPushAliasRunnable implements Runnable {

	protected final SetFragment fragment;
	private final String alias;

	JPushAliasRunnable(SetFragment fragment, String alias) {
		this.fragment = fragment;
		this.alias = alias;
	}

	@Override
	public void run() {
		Set<String> tags = new HashSet<String>();
		tags.add(alias);

		JPushInterface.setAliasAndTags(EconApplication.getInstance()
				.getApplicationContext(), alias, tags,
				new JPushAliasCallback(this, alias));
	}

}
