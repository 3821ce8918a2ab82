/*
 * Receives JPush broadcasts and dispatches them by action. Tapping a notification opens a screen
 * chosen by the payload's "cat" field, or the splash screen when no doctor is loaded. An arriving
 * notification is turned into in-app broadcasts that refresh chat, project and unread-count views.
 * Custom messages are rebroadcast only in debug mode. Both notification handlers parse the same
 * JSON extras, reading the keys cat, nid and cmd into consultWay, consultId and projectId.
 */
package com.fenvorio.neurology.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.activity.ApplyCopyOfActivity;
import com.fenvorio.neurology.activity.BrowserQuestonActivity;
import com.fenvorio.neurology.activity.EconConversationActivity;
import com.fenvorio.neurology.activity.MainActivity;
import com.fenvorio.neurology.activity.NewsInfoDetailsBrowserActivity;
import com.fenvorio.neurology.activity.SplashActivity;
import com.fenvorio.neurology.activity.research.EconConversationProjectActivity;
import com.fenvorio.neurology.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送的信息接收
 * 自定义接收器
 */
public class EconJPushReceiver extends BroadcastReceiver {
	private final String tag = "ECON_JPUSH";
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Every incoming intent is logged with all its extras before dispatch.
		LogUtil.debug(tag, "action:" + intent.getAction() + ", extras: " + formatExtras(bundle));
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			LogUtil.debug(tag, "接收Registration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			LogUtil.debug(tag, "接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			//处理自定义的消息
			handleMessage(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			LogUtil.debug(tag, "接收到推送下来的通知");
			// The notification id is kept so that handleNotification can cancel this specific
			// notification.
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			String fromExtras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			handleNotification(fromExtras, context, notifactionId);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			// 用户点击“通知”
			String fromExtras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			handleOpenedNotification(fromExtras, context);
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			LogUtil.debug(tag, "用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())){
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			// Logged at error level so that connection changes still show up in filtered logs.
			LogUtil.error(tag, "action:" + intent.getAction()+" connected state change to "+connected);
		}else {
			LogUtil.debug(tag, "Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * 处理打开推送
	 * ACTION_NOTIFICATION_OPENED
	 * @param fromExtras
	 * @param context
	 */
	private void handleOpenedNotification(String fromExtras, Context context) {
		// The defaults stay empty when extras are missing. JSONObject.getString throws on a
		// missing key, so a partial payload keeps the values read before the failure. For example,
		// with cat present but nid absent, consultWay is set while consultId and projectId stay
		// "".
		String consultWay = "";
		String consultId = "";
		String projectId = "";

		if (!TextUtils.isEmpty(fromExtras)) {
			try {
				JSONObject json = new JSONObject(fromExtras);
				consultWay = json.getString("cat");
				consultId = json.getString("nid");
				projectId  = json.getString("cmd");
			} catch (JSONException e) {
				LogUtil.error(tag, e.getMessage());
			}
		}

		Intent intent = null;
		// 在这里根据 JPushInterface.EXTRA_EXTRA 的内容处理代码，
		// 比如打开新的Activity，打开一个网页等..
		if (EconApplication.getInstance().getDoctor() != null) {
			// 聊天
			if ("chat".equals(consultWay)) {
				intent = new Intent();
				intent.setClass(context, EconConversationActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("KEY_CONSULT_ID",
						consultId);
				intent.putExtra("KEY_PATIENT_ID",
						projectId);
				context.startActivity(intent);
				// Tells the conversation list to refresh after the chat screen is started.
				context.sendBroadcast(new Intent(
						"ACTION_UPDATE_CONVERSATION_LIST"));// 更新消息列表
			} else if ("plus".equals(consultWay)) { // 加号
				// Returning here skips the cancelAll at the end, so the notification bar stays as
				// it is for these categories.
				return;
			} else if ("phone".equals(consultWay)) { // 电话
				return;
			} else if ("quession".equals(consultWay)) { // 问卷
				String url = "";
				intent = new Intent(context, BrowserQuestonActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra(
						"KEY_FROM_SOURCE",
						"QUESTION_LIST_ITEM");

				// nid is expected to look like "12;34", and the part before the first ';' is the
				// push id. With cmd "7" the URL becomes
				// "/client/specilaQuesstionnaire/7&pushId=12&type=1".
				if (!TextUtils.isEmpty(consultId)
						&& consultId.contains(";")) {
					String[] ids = consultId
							.split(";");
					// "12;" splits into a single element because trailing empty strings are
					// dropped. In that case, and when nid has no ';', url stays empty and ends up
					// as just "&type=1".
					if (null != ids && ids.length >= 2) {
						String pushId = ids[0];
						if (!TextUtils.isEmpty(projectId)) {
							url = "/client/specilaQuesstionnaire/" + projectId
									+ "&pushId=" + pushId;
						} else {
							url = "/quession/quessionPage/quesstionDetailDoctor4App.html?pushId="
									+ pushId;
						}
					}
				}
				url += "&type=1";
				intent.putExtra("KEY_URL", url);
				context.startActivity(intent);
			} else if ("article".equals(consultWay)) { // 科普文章
				intent = new Intent(context, NewsInfoDetailsBrowserActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("newsID",
						consultId);
				context.startActivity(intent);
			} else if ("projectChat".equals(consultWay)) { // 项目聊天
				intent = new Intent();
				intent.setClass(context, EconConversationProjectActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("KEY_PROJECT_ID",
						projectId);
				context.startActivity(intent);
			} else if ("registerDoctor".equals(consultWay)) { // 开通门诊
				intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(context, ApplyCopyOfActivity.class);
				intent.putExtra("todo", "registerDoctor");
				context.startActivity(intent);
			} else {
				// Any other category, including an empty one from missing or unparsable extras,
				// opens the main screen.
				intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(context, MainActivity.class);
				context.startActivity(intent);
			}
		} else {
			// 医生信息为空时启动 SplashActivity
			intent = new Intent();
			intent.setClass(context, SplashActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("notify_start", true);
			intent.putExtra("KEY_CONSULT_WAY", consultWay);
			intent.putExtra("KEY_CONSULT_ID", consultId);
			intent.putExtra("notify_data", projectId);
			context.startActivity(intent);
		}
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}

	/**
	 * 处理收到的通知
	 * ACTION_NOTIFICATION_RECEIVED
	 * @param fromExtras
	 * @param context
	 * @param notifactionId
	 */
	private void handleNotification(String fromExtras, Context context, int notifactionId) {
		LogUtil.debug(tag, fromExtras==null?"null":fromExtras);
		String consultWay = "";
		String consultId = "";
		String projectId = "";

		if (!TextUtils.isEmpty(fromExtras)) {
			try {
				JSONObject json = new JSONObject(fromExtras);
				consultWay = json.getString("cat");
				consultId = json.getString("nid");
				projectId = json.getString("cmd");

			} catch (JSONException e) {
				LogUtil.error(tag, e.getMessage());
			}
		}

		// In debug mode, chat and project notifications whose nid equals the app channel are
		// cancelled from the bar and rebroadcast in-app. consultId is never null here because it
		// starts as "".
		if (EconApplication.debugMode) {
			// 聊天消息
			if ("chat".equals(consultWay)) {
				if (consultId.equals(EconApplication.appChannel)) {
					((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notifactionId);

					Intent intent = new Intent("com.fenvorio.neurology.util.EconBroadcastContent.ACTION_NEW_MSG_NOTIFY");
					intent.putExtra("KEY_CONSULT_ID",
							consultId);
					intent.putExtra("KEY_CONSULT_WAY",
							consultWay);
					intent.putExtra("KEY_PATIENT_ID",
							projectId);
					// Restricting the broadcast to this package keeps it inside the app.
					intent.setPackage(context.getPackageName());
					context.sendBroadcast(intent);
				}
			} else if ("projectChat"
					.equals(consultWay)) { // 项目消息
				if (consultId.equals(EconApplication.appChannel)) {
					((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notifactionId);

					Intent intent = new Intent("com.fenvorio.neurology.util.EconBroadcastContent.ACTION_NEW_MSG_PROJECT_NOTIFY");
					intent.putExtra("KEY_CONSULT_ID",
							consultId);
					intent.putExtra("KEY_CONSULT_WAY",
							consultWay);
					intent.putExtra("KEY_PROJECT_ID",
							projectId);
					intent.setPackage(context.getPackageName());
					context.sendBroadcast(intent);
				}
			}
		} else {
			// Outside debug mode, only project notifications are rebroadcast, carrying just the
			// project id. Nothing is cancelled, so the notification remains visible.
			if ("projectChat"
					.equals(consultWay)) { // 项目消息
				Intent intent = new Intent("com.fenvorio.neurology.util.EconBroadcastContent.ACTION_NEW_MSG_PROJECT_NOTIFY");
				intent.putExtra("KEY_PROJECT_ID",
						projectId);
				intent.setPackage(context.getPackageName());
				context.sendBroadcast(intent);
			}
		}

		// 通知更新未读消息
		if (null != EconApplication.getInstance().getDoctor()
				&& !"article".equals(consultWay)) {
			context.sendBroadcast(new Intent("com.fenvorio.neurology.util.EconBroadcastContent.ACTION_MYSERVICE_UNREAD_MSG_NOTIFY"));
		}

		// 开通门诊通知
		if (null != EconApplication.getInstance().getDoctor()
				&& "registerDoctor".equals(consultWay)) {
			context.sendBroadcast(new Intent("com.fenvorio.neurology.util.EconBroadcastContent.ACTION_OPEN_CLINIC_NOTIFY"));
		}
	}

	// 打印所有的 intent extra 数据
	private static String formatExtras(Bundle bundle) {
		StringBuilder builder = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				builder.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				builder.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}else {
				builder.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return builder.toString();
	}

	/**
	 * 发送受到其他信息的广播
	 *
	 * @param context
	 * @param bundle
	 */
	private void handleMessage(Context context, Bundle bundle) {
		// Custom messages are forwarded only in debug mode and only when the message text is
		// non-empty. The extras are parsed solely for logging, and a parse failure is ignored, so
		// the broadcast still goes out.
		if (EconApplication.debugMode) {
			final String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			final String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Intent msgIntent = new Intent("com.fenvorio.neurology.util.EconBroadcastContent.JPUSH_ACTION_PUSHMESSAGE");
			msgIntent.putExtra("KEY_JPUSH_MESSAGE", message);
			if (!TextUtils.isEmpty(message)) {
				try {
					JSONObject json = new JSONObject(extras);
					if (null != json && json.length() > 0) {

						LogUtil.debug(tag, json.toString());
					}
				} catch (JSONException e) {
				}
				msgIntent.setPackage(context.getPackageName());
				context.sendBroadcast(msgIntent);
			}
		}
	}
}
