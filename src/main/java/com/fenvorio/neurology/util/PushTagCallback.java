/*
 * Callback given to each JPush alias or tag call. It only logs the result code, alias and tags, so
 * a failed call is reported but nothing reacts to it.
 */
package com.fenvorio.neurology.util;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

/**
 * 记录设置别名/标签的结果码（0 为成功）
 */
class PushTagCallback implements TagAliasCallback {

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		LogUtil.debug("JPush", "设置别名/标签结果=" + code + " alias=" + alias + " tags=" + tags);
	}
}
