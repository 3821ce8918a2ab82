/*
 * Shows one conversation and lets the doctor send text, questionnaire cards and images in it.
 * onCreate reads the intent extras and builds the views. It then registers a receiver for
 * new-message broadcasts and, when a consult id is present, loads the message list with
 * MessageListTask. Each send appends a local bubble with send status 1 before the network call and
 * hands that same bean to the task's listener. The resend methods reuse an existing bean instead.
 * consultId is mirrored into the global EconApplication.appChannel, which onDestroy clears
 * together with debugMode.
 */
package com.fenvorio.neurology.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.EconConversationBean;
import com.fenvorio.neurology.bean.EconConversationMsgListResultBean;
import com.fenvorio.neurology.bean.ImageHandleBean;
import com.fenvorio.neurology.bean.Mould;
import com.fenvorio.neurology.bean.SendMessageResultBean;
import com.fenvorio.neurology.task.ChatMessageSendTask;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.view.PulldownListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 单个会话详情页面
 *
 */
public class EconConversationActivity extends BaseActivity {

	//标题
	private TextView titleText;
	//返回
	ImageView backButton;

	/**
	 * Every send and resend method clears this box before adding or updating a bubble.
	 */
	EditText inputEdit;

	/**
	 * Pull-down refresh is enabled and pull-up load is disabled in initViews, so older pages can
	 * only arrive through PulldownRefreshListener.
	 */
	PulldownListView listView;

	//发送文本
	TextView sendButton;

	//更多按钮
	ImageView plusButton;

	//所有会话列表
	List<EconConversationBean> messages;

	//会话列表适配器
	com.fenvorio.neurology.adapter.EconConversationAdapter messageAdapter;

	//复制菜单窗口
	RelativeLayout copyLayout, cancelLayout;

	private TextView selectTitleText;

	//底部栏
	Dialog	sendTypeDialog;

	/**
	 * Holds a single action; built in initReceiver and registered in onCreate.
	 */
	private IntentFilter      receiverFilter;

	private BroadcastReceiver newMessageReceiver;

	//会话id 用于后台发布获取历史记录
	String consultId = "";

	/**
	 * Passed to every ChatMessageSendTask, and to MessageListTask only when consultId is
	 * "patient".
	 */
	String patientId = "";

	private String patientName = "";

	final int REQUEST_ALBUM = 100;

	final int REQUEST_CAMERA = 101;

	/**
	 * A camera result is handled only when this is non-null; its absolute path becomes the image
	 * to send.
	 */
	File cameraFile;

	Dialog imageSelectDialog;

	private View imageSelectView;

	Button albumButton, takePictureButton, cancelButton;

	///界面元素定位
	private View sendTypeView;

	private GridView typeGrid;

	/**
	 * Parallel to typeNames: index i of each array describes the same menu cell, so both must keep
	 * the same length and order (four entries now).
	 */
	private int[] typeIcons = {
			R.drawable.questionaire_sent, R.drawable.questionaire_storehouse,
			R.drawable.questionaire_setup, R.drawable.phone_image
	};
	private String[] typeNames = {"快捷回复", "预置问卷", "自建问卷", "图片"};

	//title
	private RelativeLayout titleBar;
	private TextView       titleLabel;

	//回复模板
	Dialog mouldDialog;

	private View mouldView;

	List<com.fenvorio.neurology.bean.Mould> moulds;

	com.fenvorio.neurology.adapter.MouldAdapter mouldListAdapter;

	ListView mouldList;

	private ImageView addMouldButton;

	//复制菜单
	Dialog	copyMenuDialog;

	private View copyMenuView;

	String pendingText;

	Vibrator vibrator;

	String doctorId = "";

	/**
	 * Shared by the back, send and plus buttons and by the three buttons of the image-select
	 * dialog, so one listener must tell them apart by view.
	 */
	private View.OnClickListener clickListener = new ConversationClickListener(this);

	private View.OnClickListener copyClickListener = new ConversationCopyClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conversation);
		// Must run before the appChannel assignment below, since that copies consultId.
		readIntentExtras();
		// initViews creates messages and messageAdapter, so it must come before the receiver is
		// registered and before any task can call back into showNewMessages or
		// showHistoryMessages.
		initViews();
		EconApplication.debugMode = true;
		EconApplication.appChannel = consultId;

		initReceiver();
		registerReceiver(newMessageReceiver, receiverFilter);

		//load conversation history
		if (!TextUtils.isEmpty(this.consultId)) {
			com.fenvorio.neurology.task.MessageListTask task;
			// The literal consult id "patient" selects the constructor that also takes patientId.
			if ("patient".equals(this.consultId)) {
				task = new com.fenvorio.neurology.task.MessageListTask(this, consultId, doctorId, patientId);
			} else {
				task = new com.fenvorio.neurology.task.MessageListTask(this, consultId, doctorId);
			}

			task.setShowProgress(true);
			task.setListener(new ConversationLoadCallback(this));
			task.execute();
		}
	}

	/**
	 * getStringExtra returns null for a missing key, so each of the three fields can become null
	 * here and replace its "" default.
	 */
	private void readIntentExtras() {
		//会话id
		consultId = getIntent().getStringExtra("KEY_CONSULT_ID");
		//患者id
		patientId = getIntent().getStringExtra("KEY_PATIENT_ID");

		//患者姓名
		patientName = getIntent().getStringExtra("KEY_PATIENT_NAME");
	}

	@Override
	protected void initData() {

	}

	private void initReceiver() {
		receiverFilter = new IntentFilter();
		receiverFilter.addAction("com.fenvorio.neurology.util.EconBroadcastContent.ACTION_NEW_MSG_NOTIFY");
		newMessageReceiver = new NewMessageReceiver(this);
	}

	/**
	 * Replaces the whole list with the result and scrolls to the last item. A null or empty result
	 * leaves the current list untouched.
	 */
	void showNewMessages(EconConversationMsgListResultBean result) {
		if (result != null && result.getConversationMsgList() != null && result.getConversationMsgList().size()
				> 0) {
			this.messages.clear();
			this.messages.addAll(result.getConversationMsgList());
			this.messageAdapter.notifyDataSetChanged();
			this.listView.setSelection(this.messageAdapter.getCount() - 1);

			//生成consultId
			if (messages != null && messages.size() > 0) {
				for (EconConversationBean msg : messages) {
					if (!msg.isSender()) {
						this.consultId = msg.getMasterConsultId();
						EconApplication.appChannel = this.consultId;
						break;
					}
				}
			}
		}
	}

	/**
	 * Inserts older messages at the front. It then selects position result size plus one with a
	 * 45dp top offset; for example, 20 loaded messages select position 21.
	 */
	void showHistoryMessages(EconConversationMsgListResultBean result) {
		if (result != null && result.getConversationMsgList() != null && result.getConversationMsgList().size()
				> 0) {
			this.messages.addAll(0, result.getConversationMsgList());
			this.messageAdapter.notifyDataSetChanged();
			this.listView.setSelectionFromTop(result.getConversationMsgList().size() + 1,
					com.fenvorio.neurology.util.DensityUtil.dpToPx(this, 45.0F));

			// Same consult-id rule as in showNewMessages, applied to the whole list after the
			// prepend.
			if (messages != null && messages.size() > 0) {
				for (EconConversationBean msg : messages) {
					if (!msg.isSender()) {
						this.consultId = msg.getMasterConsultId();
						EconApplication.appChannel = this.consultId;
						break;
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		titleText.setText(R.string.title_tv_iconitem);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(clickListener);
		sendButton = (TextView) findViewById(R.id.conversation_sendBtn);
		sendButton.setOnClickListener(clickListener);
		inputEdit = (EditText) findViewById(R.id.inputEdit);
		listView = (PulldownListView) findViewById(R.id.conversationListView);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		plusButton = (ImageView) findViewById(R.id.plusImg);
		plusButton.setOnClickListener(clickListener);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		//adapter init
		this.messages = new ArrayList<EconConversationBean>();
		this.messageAdapter = new com.fenvorio.neurology.adapter.EconConversationAdapter(this, messages, listView);
		listView.setAdapter(messageAdapter);
		// The copy menu is inflated once here and reused; the long-click listener and
		// CopyMenuDismissListener work with this single dialog.
		copyMenuView = LayoutInflater.from(this).inflate(R.layout.copymenu_layout, null);
		copyLayout = (RelativeLayout) copyMenuView.findViewById(R.id.copyLayout);
		cancelLayout = (RelativeLayout) copyMenuView.findViewById(R.id.cancleLayout);
		copyMenuDialog = com.fenvorio.neurology.util.DialogFactory.createCenterDialog(this, copyMenuView);
		copyLayout.setOnClickListener(copyClickListener);
		cancelLayout.setOnClickListener(copyClickListener);
		listView.setPulldownListViewListener(new PulldownRefreshListener(this));
		listView.setOnItemLongClickListener(new ConversationLongClickListener(this));
		copyMenuDialog.setOnDismissListener(new CopyMenuDismissListener(this));
	}

	@Override
	public void onRefreshData() {

	}

	@Override
	public void onDestroy() {
		// Undoes the global values set in onCreate.
		EconApplication.debugMode = false;
		EconApplication.appChannel = null;
		// The receiver is created in initReceiver during onCreate, so this check only matters if
		// onCreate did not get that far.
		if (newMessageReceiver != null) {
			unregisterReceiver(newMessageReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		// When the list is non-empty, the master consult id of the last message is broadcast on
		// ACTION_UPDATE_CONVERSATION_LIST_ITEM. An empty list sends nothing.
		if (messages != null && messages.size() > 0) {
			Intent intent = new Intent("ACTION_UPDATE_CONVERSATION_LIST_ITEM");
			intent.putExtra("KEY_CONSULT_ID",
					messages.get(messages.size() - 1).getMasterConsultId());
			sendBroadcast(intent);
		}
		super.onStop();
	}

	/**
	 * Type "2" is sent with empty image and question-id arguments. The bubble appears before the
	 * task runs, and SendMessageCallback receives it so the result can be applied to that bean.
	 */
	final void sendText(String msgContent) {
		this.inputEdit.setText("");
		//添加气泡
		EconConversationBean msg = addTextBubble(msgContent, 1);
		//发送对话数据
		com.fenvorio.neurology.task.ChatMessageSendTask task = new com.fenvorio.neurology.task.ChatMessageSendTask(this, this.consultId, this.patientId,
				"2", msgContent, "", "");
		task.setShowProgress(false);
		task.setListener(new SendMessageCallback(this, msg));
		task.execute();
	}

	/**
	 * No new bubble is added. The existing bean goes back to status 1 and is refreshed, then its
	 * stored text is sent again through SendMessageStatusCallback.
	 */
	public void resendTextMessage(EconConversationBean msg) {
		this.inputEdit.setText("");
		msg.setSendStatus(1);
		this.messageAdapter.notifyDataSetChanged();
		//发送对话数据
		com.fenvorio.neurology.task.ChatMessageSendTask task = new ChatMessageSendTask(this, this.consultId, this.patientId,
				"2", msg.getMsgText(), "", "");
		task.setShowProgress(false);
		task.setListener(new SendMessageStatusCallback(this, msg));
		task.execute();
	}

	/**
	 * Type "3" carries only questionid to the server; url, content and abstracts are used only for
	 * the local bubble.
	 */
	public void sendConsultationCard(String url, String content, String abstracts, String questionid) {
		this.inputEdit.setText("");
		//添加气泡
		EconConversationBean msg = addCardBubble(url, content, abstracts, questionid);
		//发送对话数据
		ChatMessageSendTask task = new ChatMessageSendTask(this, this.consultId, this.patientId,
				"3", "", "", questionid);
		task.setShowProgress(false);
		task.setListener(new SendMessageIdFirstCallback(this, msg));
		task.execute();
	}

	/**
	 * Re-sends by the question id stored on the bean, setting status 1 first so the bubble shows
	 * it as sending.
	 */
	public void resendQuestionnaire(EconConversationBean msg) {
		this.inputEdit.setText("");
		msg.setSendStatus(1);
		this.messageAdapter.notifyDataSetChanged();
		//发送对话数据
		com.fenvorio.neurology.task.ChatMessageSendTask task = new ChatMessageSendTask(this, this.consultId, this.patientId,
				"3", "", "", msg.getQuestionid());
		task.setShowProgress(false);
		task.setListener(new SendMessageIdFirstStatusCallback(this, msg));
		task.execute();
	}

	/**
	 * An empty path, such as the "" left by a failed album lookup, only shows a toast: no bubble
	 * is added and no task runs. Otherwise type "1" is sent with the path as its image argument.
	 */
	private void sendImageMessage(String imgUrl, Bitmap bitmap) {
		this.inputEdit.setText("");
		if (TextUtils.isEmpty(imgUrl)) {
			showToast(this, "图片上传失败，请重新选择图片，可能原因是：该图片为云相册图片！",
					Toast.LENGTH_LONG);
		} else {
			SendMessageResultBean sendResult = new SendMessageResultBean();
			sendResult.setLocalImg(imgUrl);
			//添加气泡
			EconConversationBean msg = addImageBubble(sendResult, 1);
			//图片数据
			com.fenvorio.neurology.task.ChatMessageSendTask task = new ChatMessageSendTask(this, this.consultId, this.patientId,
					"1", "", imgUrl, "");
			task.setShowProgress(false);
			task.setListener(new SendImageMessageCallback(this, msg));
			task.execute();
		}
	}

	/**
	 * Uses the local image path saved on the bean by addImageBubble, so that path must still exist
	 * on the device.
	 */
	public void resendImageMessage(EconConversationBean msg) {
		this.inputEdit.setText("");
		msg.setSendStatus(1);
		this.messageAdapter.notifyDataSetChanged();
		//发送对话数据
		com.fenvorio.neurology.task.ChatMessageSendTask task = new ChatMessageSendTask(this, this.consultId, this.patientId,
				"1", "", msg.getLocalImgPath(), "");
		task.setShowProgress(false);
		task.setListener(new SendImageMessageCallback(this, msg));
		task.execute();
	}

	/**
	 * The sender name and avatar come from the helper doctor when one is set, otherwise from the
	 * main doctor. msgType 2 matches the "2" that sendText sends.
	 */
	private EconConversationBean addTextBubble(String message, int sendStatus) {
		EconConversationBean msg = new EconConversationBean();
		msg.setSendStatus(sendStatus);
		if (EconApplication.getInstance().getHelperDoctor() == null){
			msg.setMsgSenderName(EconApplication.getInstance().getDoctor().getFamilyname());
			msg.setMsgSenderImg(EconApplication.getInstance().getDoctor().getPicUrl());
		}else {
			msg.setMsgSenderName(EconApplication.getInstance().getHelperDoctor().getFamilyname());
			msg.setMsgSenderImg(EconApplication.getInstance().getHelperDoctor().getPicUrl());
		}
		msg.setMsgText(message);
		msg.setMsgType(2);
		msg.setIsSender(true);
		this.messages.add(msg);
		this.messageAdapter.notifyDataSetChanged();
		return msg;
	}

	/**
	 * Builds a type 3 card bubble that is always marked as sent by this side with status 1; the
	 * helper-doctor or doctor block below decides the final sender name and avatar.
	 */
	private EconConversationBean addCardBubble(String url, String abstracts, String content, String questionid) {
		EconConversationBean msg = new EconConversationBean();
		msg.setSendStatus(1);
		msg.setMsgSenderName(patientName);
		msg.setMsgType(3);
		msg.setIsSender(true);
		if (EconApplication.getInstance().getHelperDoctor() == null){
			msg.setMsgSenderName(EconApplication.getInstance().getDoctor().getFamilyname());
			msg.setMsgSenderImg(EconApplication.getInstance().getDoctor().getPicUrl());
		}else {
			msg.setMsgSenderName(EconApplication.getInstance().getHelperDoctor().getFamilyname());
			msg.setMsgSenderImg(EconApplication.getInstance().getHelperDoctor().getPicUrl());
		}
		msg.setUrl(url);
		msg.setQuesstionName(abstracts);
		msg.setContent(content);
		msg.setQuestionid(questionid);
		this.messages.add(msg);
		this.messageAdapter.notifyDataSetChanged();
		return msg;
	}

	/**
	 * Copies id and image fields from the given result bean. From sendImageMessage, only the local
	 * path has been set on that bean.
	 */
	private EconConversationBean addImageBubble(SendMessageResultBean result, int sendStatus) {
		EconConversationBean msg = new EconConversationBean();
		msg.setSendStatus(sendStatus);
		msg.setId(result.getId());
		msg.setBigImage(result.getBigImg());
		msg.setSmallImage(result.getSmallImg());
		msg.setLocalImgPath(result.getLocalImg());
		if (EconApplication.getInstance().getHelperDoctor() == null){
			msg.setMsgSenderName(EconApplication.getInstance().getDoctor().getFamilyname());
			msg.setMsgSenderImg(EconApplication.getInstance().getDoctor().getPicUrl());
		}else {
			msg.setMsgSenderName(EconApplication.getInstance().getHelperDoctor().getFamilyname());
			msg.setMsgSenderImg(EconApplication.getInstance().getHelperDoctor().getPicUrl());
		}
		msg.setMsgType(1);
		msg.setIsSender(true);
		this.messages.add(msg);
		this.messageAdapter.notifyDataSetChanged();
		return msg;
	}

	/**
	 * Inflates a new view and dialog on every call, unlike showImageSelectDialog. The titleBar and
	 * titleLabel fields are shared with showMouldDialog and point at whichever dialog was built
	 * last.
	 */
	final void showSendTypeDialog() {
		sendTypeView = View.inflate(this, R.layout.conversation_msg_sendtype, null);
		sendTypeDialog = DialogFactory.createBottomSheetDialog(this, sendTypeView);
		//title
		titleBar = (RelativeLayout) sendTypeView.findViewById(R.id.piceserver_TitleBar);
		titleLabel = (TextView) titleBar.findViewById(R.id.tv_cernn_text);
		titleLabel.setText("按类别发送");
		//grid
		typeGrid = (GridView) sendTypeView.findViewById(R.id.converstion_gv_type);
		typeGrid.setAdapter(new com.fenvorio.neurology.adapter.MessageTypeAdapter(this, typeIcons, typeNames));
		//show
		sendTypeDialog.show();
		//listener
		typeGrid.setOnItemClickListener(new ConversationMenuClickListener(this));
	}

	/**
	 * Builds the template dialog but does not show it here. It creates a fresh moulds list and
	 * starts AnswerTemplateTask with argument 1, whose listener MouldListCallback receives the
	 * result.
	 */
	final void showMouldDialog() {
		mouldView = View.inflate(this, R.layout.activity_set_mould, null);
		mouldDialog = DialogFactory.createBottomSheetDialog(this, mouldView);
		//title
		titleBar = (RelativeLayout) mouldView.findViewById(R.id.piceserver_TitleBar);
		titleLabel = (TextView) titleBar.findViewById(R.id.tv_cernn_text);
		titleLabel.setText("快捷回复");
		mouldList = (ListView) mouldView.findViewById(R.id.set_lv_mould);
		addMouldButton = (ImageView) mouldView.findViewById(R.id.set_iv_addmould);
		addMouldButton.setVisibility(View.GONE);
		//moulds
		moulds = new ArrayList<Mould>();
		//task
		com.fenvorio.neurology.task.AnswerTemplateTask task = new com.fenvorio.neurology.task.AnswerTemplateTask(this, 1);
		task.setListener(new MouldListCallback(this));
		task.execute();
		mouldList.setOnItemClickListener(new MouldItemClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. When the "back_main" extra is true, MainActivity is started
		// before this activity finishes.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (getIntent().getBooleanExtra("back_main", false)) {
				Intent toMainIntent = new Intent(this, MainActivity.class);
				startActivity(toMainIntent);
			}
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Built lazily on first use and then reused, so its buttons and listeners are wired only once.
	 */
	final void showImageSelectDialog() {
		if ( imageSelectDialog == null ) {
			imageSelectView = LayoutInflater.from(this).inflate(R.layout.dialog_conversation_image_select, null);
			imageSelectDialog = DialogFactory.createBottomSheetDialog(this, imageSelectView);
			albumButton = (Button) imageSelectView.findViewById(R.id.albumSelectBtn);
			takePictureButton = (Button) imageSelectView.findViewById(R.id.takePictureBtn);
			cancelButton = (Button) imageSelectView.findViewById(R.id.cancelBtn);
			selectTitleText = (TextView) imageSelectView.findViewById(R.id.titleText);
			selectTitleText.setText("选择照片");
			albumButton.setOnClickListener(clickListener);
			takePictureButton.setOnClickListener(clickListener);
			cancelButton.setOnClickListener(clickListener);
		}
		imageSelectDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 120 is handled whenever data is present, whatever the resultCode. Its url,
		// title, content and id extras are passed to sendConsultationCard in that order.
		if (requestCode == 120 && data != null) {
			this.sendConsultationCard(data.getStringExtra("url"), data.getStringExtra("title"),
					data.getStringExtra("content"), data.getStringExtra("id"));
		} else if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK && data!=null)
		{
			Uri uri = data.getData();
			// Looks up the file path of the picked image through the MediaStore DATA column. If
			// the cursor is null or has no row, imgPath stays "" and sendImageMessage shows the
			// failure toast.
			String[] proj = {MediaStore.Images.Media.DATA};

			Cursor   cursor;
			String   imgPath = "";
			cursor = this.getContentResolver().query(uri, proj, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				imgPath = cursor.getString(cursor.getColumnIndex(proj[0]));
				cursor.close();
			}

			ImageHandleBean bean = new ImageHandleBean();
			bean.setPicturePath(imgPath);
			sendPickedImage(bean);
		} else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK &&
				cameraFile != null)
		{
			ImageHandleBean bean = new ImageHandleBean();
			bean.setPicturePath(cameraFile.getAbsolutePath());
			sendPickedImage(bean);
		}
	}

	/**
	 * Only the picture path decides what is sent; the bitmap is read from the bean and passed
	 * along.
	 */
	private void sendPickedImage(ImageHandleBean bean) {
		if (bean != null) {
			Bitmap bitmap = bean.getBitmap();
			this.sendImageMessage(bean.getPicturePath(), bitmap);
		}
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.anim.zoom_enter, 0);
	}
}
