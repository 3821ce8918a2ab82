package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the JPush push SDK. There is no push service here, so it receives nothing by itself:
 * it keeps the alias and tags the app gives it (getAlias()/getTags()) and answers the callback with 0.
 * The action and extra names are the ones the app's receiver (EconJPushReceiver) matches; a push is
 * handed to that receiver as an intent carrying them.
 */
public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static String registrationId = "";
	private static String alias;
	private static Set<String> tags = new HashSet<String>();

	public static void setDebugMode(boolean debugMode) {
		// 没有推送服务，也就没有它的日志
	}

	/** 生成本进程的注册ID（初始化前为空串） */
	public static void init(Context context) {
		if (registrationId.length() == 0) {
			registrationId = UUID.randomUUID().toString().replace("-", "");
		}
	}

	public static String getRegistrationID(Context context) {
		return registrationId;
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags,
			TagAliasCallback callback) {
		// null 表示保持原值不变
		if (alias != null)
			JPushInterface.alias = alias;
		if (tags != null)
			JPushInterface.tags = new HashSet<String>(tags);
		// Answers at once on the calling thread with 0; the JPush SDK answers later, once its
		// service replies.
		callback.gotResult(0, alias, tags);
	}

	public static String getAlias() {
		return alias;
	}

	public static Set<String> getTags() {
		return tags;
	}
}
