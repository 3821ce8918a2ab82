/*
 * Checks the project group chat from a push notification through to a later incoming push. The
 * push helper builds JPush intents whose extra JSON carries the chat id and the project id. An
 * opened-notification push goes to the receiver, and the test starts the chat screen from the
 * intent that the receiver launched. The test then sends a text and an album picture and checks
 * the server's stored messages by position. Last, it posts another doctor message and delivers a
 * received-notification push, which must make the open screen load the new message.
 */
package com.fenvorio.neurology.activity.research;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.activity.EconConversationActivityTest;
import com.fenvorio.neurology.activity.LoginActivityTest;
import com.fenvorio.neurology.bean.EconConversationBean;
import com.fenvorio.neurology.receiver.EconJPushReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import standin.Account;
import standin.ChatHandlers;

/** 科研项目的医生群聊：从推送进入，看记录，发文字和图片，别人的新消息推送来时刷新 */
public class EconConversationProjectActivityTest extends StandInTestCase {

	/**
	 * Returns the newest entry of the screen's message list. It throws if the list is empty, so
	 * call it only after at least one message has loaded or been sent.
	 */
	static EconConversationBean last(EconConversationProjectActivity activity) {
		return activity.messageList.get(activity.messageList.size() - 1);
	}

	/**
	 * Builds a push intent for the given action with a fixed notification id. The extra JSON marks
	 * the message as a project chat and puts chatId under "nid" and projectId under "cmd".
	 */
	static Intent push(String action, String chatId, String projectId) {
		return new Intent(action).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 9).putExtra(JPushInterface.EXTRA_EXTRA,
				"{\"cat\":\"projectChat\",\"nid\":\"" + chatId + "\",\"cmd\":\"" + projectId + "\"}");
	}

	@Test
	public void projectChatPushOpensTheGroupWhereTextAndPicturesAreSentAndKept() throws Exception {
		server.addAccount("13200132000", "pw132000", "钱医生");
		Account other = server.addAccount("13200132001", "pw132001", "孙医生");
		String projectId = server.addProject(other.id(), "帕金森随访研究", false);
		ChatHandlers chat = server.chat;
		// The opening message comes from the other doctor, so after this account logs in it must
		// show on the left with that doctor's name.
		String chatId = chat.doctorPosts(projectId, other.id(), "本周请各位上传随访资料");
		Uri photo = EconConversationActivityTest.addPhoto("Camera", "mri.jpg");
		LoginActivityTest.logIn("13200132000", "pw132000");
		Application app = RuntimeEnvironment.getApplication();
		// Delivering the opened-notification push is what starts the chat screen; nextIntent then
		// picks up the intent that the receiver launched.
		new EconJPushReceiver().onReceive(app, push(JPushInterface.ACTION_NOTIFICATION_OPENED, chatId, projectId));
		final EconConversationProjectActivity activity = start(EconConversationProjectActivity.class,
				nextIntent(app, EconConversationProjectActivity.class));
		waitFor(() -> activity.messageList.size() == 1);
		assertFalse(activity.messageList.get(0).isSender());
		TextView name = (TextView) activity.messageAdapter.getView(0, null, activity.messageListView)
				.findViewById(R.id.msg_left_SenderName);
		assertEquals("孙医生", name.getText());

		type(activity, R.id.inputEdit, "已上传三位患者的资料");
		click(activity, R.id.conversation_sendBtn);
		final EconConversationBean text = last(activity);
		// The text message is captured before the wait because the picture sent next becomes the
		// new last entry. A send status of 0 marks a finished send.
		waitFor(() -> text.getSendStatus() == 0);

		click(activity, R.id.plusImg);
		// Picking position 1 of the type grid comes before the album button click. That click then
		// starts a picker for a result.
		activity.typeGridView.performItemClick(null, 1, 1);
		activity.albumButton.performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The picker result is faked with the photo uri added at setup, so no real gallery runs.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		final EconConversationBean picture = last(activity);
		waitFor(() -> picture.getSendStatus() == 0);

		List<Map<String, Object>> stored = chat.projectMessages(projectId);
		// Stored index 0 is the opening post, 1 is the text and 2 is the picture, so the order of
		// the two sends matters.
		assertEquals("已上传三位患者的资料", stored.get(1).get("descriptorInfo"));
		assertEquals(picture.getBigImage(), stored.get(2).get("bigImage"));
		// The picture's big image name must resolve to a non-empty upload on the server, which
		// shows the file bytes were sent as well as the message.
		assertTrue(server.upload(picture.getBigImage()).length > 0);

		chat.doctorPosts(projectId, other.id(), "收到，谢谢");
		new EconJPushReceiver().onReceive(app, push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, chatId, projectId));
		// Four entries are the opening post, the text, the picture, and the new post loaded after
		// the received-notification push.
		waitFor(() -> activity.messageList.size() == 4);
		assertEquals("收到，谢谢", last(activity).getMsgText());
	}
}
