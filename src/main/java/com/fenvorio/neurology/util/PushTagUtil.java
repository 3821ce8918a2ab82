/*
 * Sets the JPush alias or tags through the application context. Each method passes null for the
 * part it leaves unchanged, and PushTagCallback logs the result.
 */
package com.fenvorio.neurology.util;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的别名与标签
 */
public class PushTagUtil {

	/**
	 * @Description 设置别名（医生ID），不改标签
	 */
	public static void setAlias(Context context, String alias) {
		JPushInterface.setAliasAndTags(context.getApplicationContext(), alias, null,
				new PushTagCallback());
	}

	/**
	 * @Description 标签设为这一个（如 "article" 接收资讯推送），不改别名
	 */
	public static void setTag(Context context, String tag) {
		// A one-element set, so the tags are given as just this one tag.
		Set<String> tags = new HashSet<String>();
		tags.add(tag);
		JPushInterface.setAliasAndTags(context.getApplicationContext(), null, tags,
				new PushTagCallback());
	}
}
