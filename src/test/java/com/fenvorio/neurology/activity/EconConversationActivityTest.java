/*
 * Tests the doctor-patient chat screen EconConversationActivity against server.chat. It opens the
 * chat from patient detail, from a chat push and from a cold start through the splash screen. It
 * covers history paging, sending text, quick replies, questionnaire cards and pictures, the
 * failed-send state with resend, and copying. Setup creates a doctor with consultFlag true and one
 * patient, then logs in. openFromPatientDetail waits for this screen's own message-list request
 * and for its loading dialog to close. Pictures come either from addPhoto, which puts a JPEG
 * behind a MediaStore row, or from MediaStoreStandIn for camera output.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ClipboardManager;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.MediaStoreStandIn;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.bean.EconConversationBean;
import com.fenvorio.neurology.receiver.EconJPushReceiver;
import com.fenvorio.neurology.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import standin.Account;
import standin.ChatHandlers;

/** 和患者在线交流：入口（患者详情、聊天推送、冷启动）、记录、发文字、发图片、失败重发、复制、问卷卡片 */
public class EconConversationActivityTest extends StandInTestCase {
	Account doctor;
	String patientId;
	ChatHandlers chat;

	@Before
	public void logIn() throws Exception {
		doctor = server.addAccount("13100131000", "pw131000", "吴医生");
		// With consultFlag false the server refuses sends, which the failed-send test relies on.
		doctor.doctor.put("consultFlag", true);
		patientId = server.addPatient(doctor.id(), "郑患者", "女", "48", "13912345678");
		chat = server.chat;
		LoginActivityTest.logIn("13100131000", "pw131000");
	}

	/** 患者详情“在线交流”格子打开会话（PatientGotoItemClickListener 的 intent） */
	EconConversationActivity openFromPatientDetail() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EconConversationActivity.class);
		intent.putExtra("KEY_CONSULT_ID", "patient");
		intent.putExtra("KEY_PATIENT_ID", patientId);
		intent.putExtra("KEY_PATIENT_NAME", "郑患者");
		// Counting earlier list requests makes a second open in the same test wait for its own
		// load, not one already done.
		int loads = server.requests("/client/im/patient_message_list.do");
		EconConversationActivity activity = start(EconConversationActivity.class, intent);
		waitFor(() -> server.requests("/client/im/patient_message_list.do") > loads
				&& !ShadowDialog.getLatestDialog().isShowing());
		return activity;
	}

	static View row(EconConversationActivity activity, int index) {
		// Builds the row fresh from the adapter with no recycled view, so it reflects the current
		// messages.
		return activity.messageAdapter.getView(index, null, activity.listView);
	}

	static EconConversationBean last(EconConversationActivity activity) {
		return activity.messages.get(activity.messages.size() - 1);
	}

	/** 底部“+”里按类别发送的第 position 项 */
	static void sendType(EconConversationActivity activity, int position) {
		click(activity, R.id.plusImg);
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.converstion_gv_type);
		// Position is passed as both position and id. Positions used here: 0 quick reply, 1
		// questionnaire library, 2 own questionnaires, 3 picture.
		grid.performItemClick(null, position, position);
	}

	/** 一张 JPEG 照片 */
	static byte[] jpeg() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A 64x48 bitmap compressed to JPEG at quality 90 gives small bytes that decode as an
		// image.
		Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** 相机或图库在 path 存下一张照片 */
	static void write(String path) throws Exception {
		// Creates the parent folders first, because a media path may point into a folder that is
		// not on disk yet.
		new File(path).getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(path)) {
			out.write(jpeg());
		}
	}

	@Test
	public void historyAndSentTextAreKeptByTheServer() throws Exception {
		chat.patientSends(doctor.id(), patientId, "医生，我最近总头晕");
		final EconConversationActivity activity = openFromPatientDetail();
		// The patient's message loads as the only row and shows in the left-hand text view.
		assertEquals(1, activity.messages.size());
		assertEquals("医生，我最近总头晕", ((TextView) row(activity, 0).findViewById(R.id.msg_left_Text)).getText());

		type(activity, R.id.inputEdit, "按时服药，下周复诊");
		click(activity, R.id.conversation_sendBtn);
		final EconConversationBean sent = last(activity);
		// A send status of 0 marks a delivered message; the refused test shows -1 for a failed
		// one.
		waitFor(() -> sent.getSendStatus() == 0);
		assertEquals("", activity.inputEdit.getText().toString());
		String chatId = chat.chatId(doctor.id(), patientId);
		// The screen was opened with KEY_CONSULT_ID "patient"; after the send it holds the
		// server's chat id.
		assertEquals(chatId, activity.consultId);
		// Index 1 because the patient's message is index 0 in the stored chat.
		assertEquals("按时服药，下周复诊", chat.messages(chatId).get(1).get("content"));

		EconConversationActivity again = openFromPatientDetail();
		// Reopening loads both messages from the server, and the doctor's own shows as sender in
		// the right-hand text view.
		assertEquals(2, again.messages.size());
		assertTrue(last(again).isSender());
		assertEquals("按时服药，下周复诊", ((TextView) row(again, 1).findViewById(R.id.msg_right_Text)).getText());
	}

	@Test
	public void pullingDownLoadsEarlierMessages() throws Exception {
		for (int i = 1; i <= 17; i++) {
			chat.patientSends(doctor.id(), patientId, "第" + i + "条");
		}
		final EconConversationActivity activity = openFromPatientDetail();
		// Of 17 messages the first load shows the newest 15, so the oldest shown is 第3条.
		assertEquals(15, activity.messages.size());
		assertEquals("第3条", activity.messages.get(0).getMsgText());
		// 列表头下拉
		new PulldownRefreshListener(activity).onRefresh();
		// Pulling down adds the two earlier messages at the front, keeping the oldest-first order.
		waitFor(() -> activity.messages.size() == 17);
		assertEquals("第1条", activity.messages.get(0).getMsgText());
		assertEquals("第17条", last(activity).getMsgText());
	}

	@Test
	public void refusedSendShowsFailedStateAndResendsOnTap() throws Exception {
		doctor.doctor.put("consultFlag", false);
		EconConversationActivity activity = openFromPatientDetail();
		type(activity, R.id.inputEdit, "请上传检查报告");
		click(activity, R.id.conversation_sendBtn);
		final EconConversationBean sent = last(activity);
		// The refused message stays in the list with status -1 and its fail icon, and the server
		// stores nothing.
		waitFor(() -> sent.getSendStatus() == -1);
		View failed = row(activity, 0).findViewById(R.id.sendFailImg);
		assertEquals(View.VISIBLE, failed.getVisibility());
		assertTrue(chat.messages(chat.chatId(doctor.id(), patientId)).isEmpty());

		// 医生开通了在线交流服务，点失败的图标重发
		doctor.doctor.put("consultFlag", true);
		// Tapping the icon resends the same bean instead of adding a row, so the list still holds
		// one message.
		failed.performClick();
		waitFor(() -> sent.getSendStatus() == 0);
		assertEquals(1, activity.messages.size());
		assertEquals("请上传检查报告", chat.messages(chat.chatId(doctor.id(), patientId)).get(0).get("content"));
	}

	@Test
	public void longPressCopiesATextMessage() throws Exception {
		chat.patientSends(doctor.id(), patientId, "血压 150/95");
		EconConversationActivity activity = openFromPatientDetail();
		// The long-click listener is called with position 1 for the first message's row.
		activity.listView.getOnItemLongClickListener().onItemLongClick(activity.listView, row(activity, 0), 1, 0);
		assertTrue(activity.copyMenuDialog.isShowing());
		activity.copyLayout.performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("血压 150/95", clipboard.getText().toString());
		assertEquals("内容已复制到剪切板", lastToast());
	}

	@Test
	public void quickReplySavedInSettingsFillsTheInput() throws Exception {
		// 设置里“快捷回复”的添加按钮打开的界面（AddMouldClickListener 的 intent）
		final SetMouldAddActivity add = start(SetMouldAddActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SetMouldAddActivity.class));
		// Saving a quick reply in settings stores it on the server, where the chat's quick-reply
		// dialog later finds it.
		type(add, R.id.set_et_mouldadd, "请按时服药，两周后复诊。");
		click(add, R.id.tv_title_right);
		waitFor(() -> add.isFinishing());

		final EconConversationActivity activity = openFromPatientDetail();
		sendType(activity, 0);
		// The dialog shows before its list is loaded, so the test waits for both the dialog and
		// the adapter.
		waitFor(() -> activity.mouldDialog.isShowing() && activity.mouldList.getAdapter() != null);
		assertEquals(1, activity.mouldList.getAdapter().getCount());
		// Picking a reply fills the input without sending it and closes the dialog.
		activity.mouldList.performItemClick(null, 0, 0);
		assertEquals("请按时服药，两周后复诊。", activity.inputEdit.getText().toString());
		assertTrue(!activity.mouldDialog.isShowing());
	}

	/** 聊天推送：nid 为会话 id，cmd 为患者 id */
	static Intent push(String action, String chatId, String patientId) {
		// The JSON extra sets cat "chat", and the notification id is 7.
		return new Intent(action).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7).putExtra(JPushInterface.EXTRA_EXTRA,
				"{\"cat\":\"chat\",\"nid\":\"" + chatId + "\",\"cmd\":\"" + patientId + "\"}");
	}

	@Test
	public void chatPushOpensTheConversationAndANewMessageRefreshesIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String chatId = chat.patientSends(doctor.id(), patientId, "药吃完了");
		// An opened push makes the receiver start the conversation, read back from the
		// application's started intents.
		new EconJPushReceiver().onReceive(app, push(JPushInterface.ACTION_NOTIFICATION_OPENED, chatId, patientId));
		final EconConversationActivity activity = start(EconConversationActivity.class,
				nextIntent(app, EconConversationActivity.class));
		waitFor(() -> activity.messages.size() == 1);

		chat.patientSends(doctor.id(), patientId, "还要继续吃吗？");
		// A received push for the same chat, while the screen is open, makes it reload and add the
		// new message.
		new EconJPushReceiver().onReceive(app, push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, chatId, patientId));
		waitFor(() -> activity.messages.size() == 2);
		assertEquals("还要继续吃吗？", last(activity).getMsgText());
	}

	@Test
	public void patientPushReachesAChatOpenedFromThePatientDetail() throws Exception {
		String chatId = chat.patientSends(doctor.id(), patientId, "头还是晕");
		// Opened with KEY_CONSULT_ID "patient", this screen must still take a push that carries
		// the chat id.
		final EconConversationActivity activity = openFromPatientDetail();
		chat.patientSends(doctor.id(), patientId, "晚上也睡不好");
		new EconJPushReceiver().onReceive(RuntimeEnvironment.getApplication(),
				push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, chatId, patientId));
		waitFor(() -> activity.messages.size() == 2);
		assertEquals("晚上也睡不好", last(activity).getMsgText());
	}

	@Test
	public void coldStartFromAChatPushLogsInOpensTheConversationAndBackGoesToMain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String chatId = chat.patientSends(doctor.id(), patientId, "复查结果出来了");
		PreferenceHelper.getInstance(app).putBoolean("is_first", false);
		// 应用已退出，点开通知
		EconApplication.getInstance().setDoctor(null);
		new EconJPushReceiver().onReceive(app, push(JPushInterface.ACTION_NOTIFICATION_OPENED, chatId, patientId));
		final SplashActivity splash = start(SplashActivity.class, nextIntent(app, SplashActivity.class));
		// Idling half a second on each poll lets the splash screen's delayed steps run while the
		// test waits for it to finish.
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return splash.isFinishing();
		});
		Intent open = nextIntent(splash, EconConversationActivity.class);
		final EconConversationActivity activity = start(EconConversationActivity.class, open);
		waitFor(() -> activity.messages.size() == 1);
		assertEquals("复查结果出来了", activity.messages.get(0).getMsgText());

		// Back from a chat reached this way starts MainActivity and finishes the conversation.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		nextIntent(activity, MainActivity.class);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void questionnaireCardsFromTheLibraryAndOwnListAreSentAndComeBackInHistory() throws Exception {
		// The doctor's own questionnaire is added before the chat opens, so it is the only entry
		// in the own list.
		String own = server.questions.addQuestionnaire(doctor.id(), "睡眠自评", "近一个月的睡眠");
		EconConversationActivity activity = openFromPatientDetail();
		sendType(activity, 1);
		Intent types = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("EconConvers", types.getStringExtra("TODO"));
		// 分类里选“全部目录”，问卷库里点第一份问卷的“添加”
		final QuestionTypeSelectedActivity picker = start(QuestionTypeSelectedActivity.class, types);
		// Three parent types are listed, and item 0 leads to the whole library.
		waitFor(() -> picker.parentTypes.size() == 3);
		((ListView) picker.findViewById(R.id.questionType)).performItemClick(null, 0, 0);
		final QuestionLibraryActivity library = start(QuestionLibraryActivity.class, nextIntent(picker, QuestionLibraryActivity.class));
		waitFor(() -> library.questionList.size() == 8);
		ListView list = (ListView) library.findViewById(R.id.questionLibraryListView);
		// Row 1 of the library list is questionList.get(0), as the stored questionId shows below.
		// Its add button sends the card straight from the library, and idle() lets the send post
		// to the chat.
		QuestionLibraryActivityTest.row(list, 1).findViewById(R.id.questionAdd).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final EconConversationBean fromLibrary = last(activity);
		waitFor(() -> fromLibrary.getSendStatus() == 0);

		sendType(activity, 2);
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		final QuestionMyselfActivity mine = start(QuestionMyselfActivity.class, request);
		waitFor(() -> mine.questions.size() == 1);
		QuestionLibraryActivityTest.row((ListView) mine.findViewById(R.id.myQuestionListView), 1).findViewById(R.id.questionAdd).performClick();
		// The own list returns its pick through a result, so the result is delivered to the chat
		// before the card is sent.
		returnResult(activity, request, mine);
		final EconConversationBean fromOwn = last(activity);
		waitFor(() -> fromOwn.getSendStatus() == 0);
		List<Map<String, Object>> stored = chat.messages(chat.chatId(doctor.id(), patientId));
		// Cards are stored in send order: the library card first, the own questionnaire second,
		// each with its questionId.
		assertEquals(library.questionList.get(0).getId(), stored.get(0).get("questionId"));
		assertEquals(own, stored.get(1).get("questionId"));

		// 重新打开会话：卡片从聊天记录里取回名称，点开问卷页
		EconConversationActivity again = openFromPatientDetail();
		// Row 1 is the own questionnaire, and its name comes back from chat history.
		assertEquals("睡眠自评", ((TextView) row(again, 1).findViewById(R.id.conversatin_tv_questinname)).getText());
		row(again, 0).findViewById(R.id.msg_rl_ques).performClick();
		// Tapping a card opens BrowserQuestonActivity with the questionnaire's url plus "&type=1".
		assertEquals(library.questionList.get(0).getUrl() + "&type=1",
				nextIntent(again, BrowserQuestonActivity.class).getStringExtra("KEY_URL"));
	}

	/** 手机相册 DCIM/album 里的一张照片：存进 Robolectric 的媒体库，答它的 content 地址 */
	public static Uri addPhoto(String album, String name) throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// If no provider answers for the MediaStore authority, Robolectric's FakeMediaProvider is
		// registered. Otherwise the client just acquired is closed, so addPhoto works whether or
		// not a provider is already set up.
		ContentProviderClient media = resolver.acquireContentProviderClient(MediaStore.AUTHORITY);
		if (media == null) {
			Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
		} else {
			media.close();
		}
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/" + album + "/");
		// 真的媒体库按所在文件夹算出相册 id
		values.put(MediaStore.Images.Media.BUCKET_ID, ("DCIM/" + album).toLowerCase().hashCode());
		Uri photo = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		// Reads the DATA path the provider gave the row and writes JPEG bytes there, so opening
		// the content Uri yields an image.
		Cursor cursor = resolver.query(photo, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		cursor.moveToFirst();
		write(cursor.getString(0));
		cursor.close();
		return photo;
	}

	@Test
	public void pictureFromAlbumIsUploadedAndShownFromTheServer() throws Exception {
		Uri photo = addPhoto("Camera", "ct.jpg");
		EconConversationActivity activity = openFromPatientDetail();
		sendType(activity, 3);
		activity.albumButton.performClick();
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
		final EconConversationBean album = last(activity);
		waitFor(() -> album.getSendStatus() == 0);
		// server.upload returns the stored bytes, so a non-empty result shows the thumbnail was
		// uploaded.
		assertTrue(server.upload(album.getSmallImage()).length > 0);
		// The server's message keeps the same bigImage path the bean holds.
		assertEquals(album.getBigImage(), chat.messages(chat.chatId(doctor.id(), patientId)).get(0).get("bigImage"));
		// Building row 0 starts the thumbnail download, which the server's request count for that
		// path then shows.
		row(activity, 0);
		waitFor(() -> server.requests(album.getSmallImage()) > 0);
	}

	@Test
	public void pictureFromCameraIsUploadedAndOpensFullSize() throws Exception {
		MediaStoreStandIn.install();
		EconConversationActivity activity = openFromPatientDetail();
		sendType(activity, 3);
		activity.takePictureButton.performClick();
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera intent must carry EXTRA_OUTPUT; cameraFile is the file behind that Uri, where
		// the photo is written.
		assertTrue(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null);
		// 相机把照片存进 content 地址背后的文件
		write(activity.cameraFile.getPath());
		// The OK result has no data, as a camera returns when it saved to EXTRA_OUTPUT.
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
		final EconConversationBean taken = last(activity);
		waitFor(() -> taken.getSendStatus() == 0);
		assertTrue(server.upload(taken.getBigImage()).length > 0);

		row(activity, 0).findViewById(R.id.msgImg).performClick();
		EconConversationGalleryActivity full = start(EconConversationGalleryActivity.class,
				nextIntent(activity, EconConversationGalleryActivity.class));
		// Gallery addresses are the media host followed by the relative bigImage path.
		assertEquals("http://media.example" + taken.getBigImage(), full.imageUrls.get(0));
		// Opening the full-size view must fetch the big image from the server.
		waitFor(() -> server.requests(taken.getBigImage()) > 0);
	}
}
