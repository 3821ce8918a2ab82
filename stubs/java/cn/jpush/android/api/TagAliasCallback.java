package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush push SDK's alias/tags callback: it is answered once the alias and tags
 * given to JPushInterface.setAliasAndTags are kept (code 0 = done).
 */
public interface TagAliasCallback {

	void gotResult(int code, String alias, Set<String> tags);
}
