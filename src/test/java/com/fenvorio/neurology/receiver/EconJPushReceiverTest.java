/*
 * Drives the app's push receiver with broadcasts shaped like the push service's and checks its
 * reactions: which screen an opened notification starts, which in-app broadcasts a received
 * notification sends, whether the notification is cancelled, and when a custom message is
 * forwarded. Each test starts from a logged-in doctor and an empty broadcast log. push posts a
 * notification and then delivers the intent, and sent reads back what the app broadcast. The tests
 * set the static EconApplication.debugMode and appChannel, which change what the receiver does.
 */
package com.fenvorio.neurology.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.activity.ApplyCopyOfActivity;
import com.fenvorio.neurology.activity.BrowserQuestonActivity;
import com.fenvorio.neurology.activity.EconConversationActivity;
import com.fenvorio.neurology.activity.LoginActivityTest;
import com.fenvorio.neurology.activity.MainActivity;
import com.fenvorio.neurology.activity.NewsInfoDetailsBrowserActivity;
import com.fenvorio.neurology.activity.research.EconConversationProjectActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** 推送：推送服务把注册、自定义消息、收到通知、点开通知交给应用的接收器（清单里登记的 EconJPushReceiver） */
public class EconJPushReceiverTest extends StandInTestCase {
	/**
	 * Prefix of most in-app action names the receiver broadcasts, e.g. BROADCAST +
	 * "ACTION_NEW_MSG_NOTIFY"; the conversation-list update in the first test is matched without
	 * it.
	 */
	static final String BROADCAST = "com.fenvorio.neurology.util.EconBroadcastContent.";
	static final int NOTIFICATION_ID = 7;

	Application app;
	NotificationManager tray;

	@Before
	public void logIn() throws Exception {
		server.addAccount("13400134000", "pw134000", "冯医生");
		LoginActivityTest.logIn("13400134000", "pw134000");
		app = RuntimeEnvironment.getApplication();
		tray = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Drops broadcasts sent while logging in, so sent() only finds what the pushes cause.
		shadowOf(app).clearBroadcastIntents();
	}

	/** 推送服务发来 action，附加字段 {cat, nid, cmd}；通知已由推送服务显示在通知栏 */
	void push(String action, String cat, String nid, String cmd) {
		// Every push posts id 7 again, replacing the previous one, so the tray holds at most one
		// notification: size 0 afterwards means the receiver cancelled it, and 1 means it was
		// left.
		tray.notify(NOTIFICATION_ID, new Notification());
		// The extras JSON is built by concatenation, so values must hold no quotes; push(a,
		// "chat", "c1", "p9") gives {"cat":"chat","nid":"c1","cmd":"p9"}.
		app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, NOTIFICATION_ID)
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"cat\":\"" + cat + "\",\"nid\":\"" + nid + "\",\"cmd\":\"" + cmd + "\"}"));
		// Robolectric queues the broadcast on the main looper; idling runs the receiver before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	Intent opened(String cat, String nid, String cmd) {
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, cat, nid, cmd);
		// Takes the next started activity, or null when the receiver started none.
		return shadowOf(app).getNextStartedActivity();
	}

	/** 应用最后发出的 action 广播，没有则为 null */
	Intent sent(String action) {
		// Scans the whole log and keeps the last match, so a repeated action yields the newest
		// intent.
		Intent last = null;
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				last = intent;
			}
		}
		return last;
	}

	@Test
	public void openedNotificationOpensTheScreenOfItsCategory() throws Exception {
		Intent chat = opened("chat", "c1", "p9");
		assertEquals(EconConversationActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("c1", chat.getStringExtra("KEY_CONSULT_ID"));
		assertEquals("p9", chat.getStringExtra("KEY_PATIENT_ID"));
		// The mask checks only that NEW_TASK is set; other flags may be present too.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, chat.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		assertEquals("ACTION_UPDATE_CONVERSATION_LIST", sent("ACTION_UPDATE_CONVERSATION_LIST").getAction());
		assertEquals(0, shadowOf(tray).size());

		// Only the part of nid before ';' appears in the expected URL, as pushId=3.
		Intent questionnaire = opened("quession", "3;9", "");
		assertEquals(BrowserQuestonActivity.class.getName(), questionnaire.getComponent().getClassName());
		assertEquals("QUESTION_LIST_ITEM", questionnaire.getStringExtra("KEY_FROM_SOURCE"));
		assertEquals("/quession/quessionPage/quesstionDetailDoctor4App.html?pushId=3&type=1",
				questionnaire.getStringExtra("KEY_URL"));
		assertEquals("8012", opened("article", "8012", "").getStringExtra("newsID"));
		Intent project = opened("projectChat", "c2", "pr5");
		assertEquals(EconConversationProjectActivity.class.getName(), project.getComponent().getClassName());
		assertEquals("pr5", project.getStringExtra("KEY_PROJECT_ID"));
		Intent apply = opened("registerDoctor", "", "");
		assertEquals(ApplyCopyOfActivity.class.getName(), apply.getComponent().getClassName());
		assertEquals("registerDoctor", apply.getStringExtra("todo"));
		assertEquals(MainActivity.class.getName(), opened("referral", "r1", "").getComponent().getClassName());

		// 加号、电话：不打开界面，通知留在通知栏
		assertNull(opened("plus", "a1", ""));
		assertEquals(1, shadowOf(tray).size());
	}

	@Test
	public void receivedNotificationTellsTheOpenScreens() throws Exception {
		// 正在和咨询 c1 聊天
		EconApplication.debugMode = true;
		EconApplication.appChannel = "c1";
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "chat", "c1", "p9");
		Intent message = sent(BROADCAST + "ACTION_NEW_MSG_NOTIFY");
		assertEquals("c1", message.getStringExtra("KEY_CONSULT_ID"));
		assertEquals("p9", message.getStringExtra("KEY_PATIENT_ID"));
		assertEquals(0, shadowOf(tray).size());
		// Clears the c1 broadcast so the null check below sees only what the c2 push caused.
		shadowOf(app).clearBroadcastIntents();
		// Consult c2 is not appChannel, so no new-message broadcast is sent, the notification
		// stays and an unread-message broadcast goes out instead.
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "chat", "c2", "p8");
		assertNull(sent(BROADCAST + "ACTION_NEW_MSG_NOTIFY"));
		assertEquals(1, shadowOf(tray).size());
		assertEquals(BROADCAST + "ACTION_MYSERVICE_UNREAD_MSG_NOTIFY", sent(BROADCAST + "ACTION_MYSERVICE_UNREAD_MSG_NOTIFY").getAction());

		EconApplication.debugMode = false;
		// With debugMode false, project and clinic pushes send their broadcasts; projectChat
		// passes cmd on as KEY_PROJECT_ID.
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "projectChat", "c3", "pr5");
		assertEquals("pr5", sent(BROADCAST + "ACTION_NEW_MSG_PROJECT_NOTIFY").getStringExtra("KEY_PROJECT_ID"));
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "registerDoctor", "", "");
		assertEquals(BROADCAST + "ACTION_OPEN_CLINIC_NOTIFY", sent(BROADCAST + "ACTION_OPEN_CLINIC_NOTIFY").getAction());

		// 文章推送不算未读消息
		shadowOf(app).clearBroadcastIntents();
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "article", "8012", "");
		assertNull(sent(BROADCAST + "ACTION_MYSERVICE_UNREAD_MSG_NOTIFY"));
	}

	@Test
	public void customMessageReachesOnlyAnOpenChat() throws Exception {
		// The registration broadcast is only sent, never checked; it is delivered along with the
		// custom message on the next idle.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).setPackage(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-1"));
		// Unlike push(), this posts nothing to the tray and sends an empty JSON object as extras.
		Intent custom = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_MESSAGE, "患者发来一张图片").putExtra(JPushInterface.EXTRA_EXTRA, "{}");
		app.sendBroadcast(custom);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(sent(BROADCAST + "JPUSH_ACTION_PUSHMESSAGE"));
		assertNull(shadowOf(app).getNextStartedActivity());

		// Once debugMode is true, the same intent is forwarded with its text in KEY_JPUSH_MESSAGE.
		EconApplication.debugMode = true;
		app.sendBroadcast(custom);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("患者发来一张图片", sent(BROADCAST + "JPUSH_ACTION_PUSHMESSAGE").getStringExtra("KEY_JPUSH_MESSAGE"));
	}
}
