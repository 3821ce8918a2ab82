/*
 * Chat screen for one research project: onCreate reads KEY_PROJECT_ID, binds views, sets the
 * shared EconApplication.debugMode flag, registers a receiver for new-message broadcasts and, when
 * an id is present, loads the first page through ChatListTask2 into loadMessages. Outgoing text or
 * images are added to the list at once with send status 1 and uploaded with ChatUploadTask. Each
 * upload callback gets that same message bean, so it can update that row, and resending reuses the
 * bean instead of adding a row. Pull-down refresh brings older pages through appendMessages, which
 * puts them in front. onDestroy resets the shared static fields and unregisters the receiver.
 */
package com.fenvorio.neurology.activity.research;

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
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.activity.MainActivity;
import com.fenvorio.neurology.adapter.ConversationAdapter;
import com.fenvorio.neurology.adapter.MessageTypeAdapter;
import com.fenvorio.neurology.adapter.MouldAdapter;
import com.fenvorio.neurology.bean.EconConversationBean;
import com.fenvorio.neurology.bean.EconConversationMsgListResultBean;
import com.fenvorio.neurology.bean.ImageHandleBean;
import com.fenvorio.neurology.bean.Mould;
import com.fenvorio.neurology.bean.SendMessageResultBean;
import com.fenvorio.neurology.task.AnswerTemplateTask;
import com.fenvorio.neurology.task.ChatListTask2;
import com.fenvorio.neurology.task.ChatUploadTask;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.view.PulldownListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 研究会话界面
 * */
public class EconConversationProjectActivity extends BaseActivity {

	/**
	 * Created once in initViews and never reassigned; it is only changed in place, because the
	 * adapter holds this same list object.
	 */
	List<EconConversationBean> messageList;

	GridView typeGridView;

	MouldAdapter gridAdapter;

	List<Mould> mouldList;

	String draftText;

	EditText inputEdit;

	ConversationAdapter messageAdapter;

	ImageView backButton;

	TextView sendButtonText;

	/**
	 * 当前页分页
	 * */
	int page;

	/**
	 * 是否是第一页
	 * */
	boolean isFirstPage = true;

	/**
	 * Request codes that onActivityResult checks to tell an album pick from a camera shot.
	 */
	final int REQUEST_ALBUM = 100;
	final int REQUEST_CAMERA = 101;
	/**
	 * 拍照生成图片
	 * */
	File photoFile;
	/**
	 * From KEY_PROJECT_ID; an empty id skips the first load but is still passed to every upload.
	 */
	String projectId;
	

	/**
	 * Set from the messages scanned in loadMessages or appendMessages and copied into
	 * EconApplication.appChannel; onDestroy clears the shared copy.
	 */
	String masterConsultId;
	
	/**
	 * Parallel to imageTypeNames: icon i goes with name i in the type grid, so the two arrays must
	 * stay the same length and order.
	 */
	private int[] imageTypeIcons = new int[] {
			R.drawable.questionaire_sent, R.drawable.phone_image };
	private String[] imageTypeNames = { "快速回答模板", "图片" };

	PulldownListView messageListView;
	Dialog mouldDialog;
	Dialog imageSelectDialog;
	Dialog dialog;

	private View imageSelectView;

	private TextView dialogTitleText;

	private View mouldLayout;

	private TextView titleText;

	Button albumButton, takePictureButton, cancelButton;

	private View.OnClickListener clickListener = new ConversationClickListener(
			this);

	private TextView mouldTitleText;

	private RelativeLayout mouldTitleBar;

	private ImageView addMouldButton;

	ListView mouldListView;

	/**
	 * Scratch list for putting an older page in front; appendMessages replaces it with the
	 * result's own list.
	 */
	private List<EconConversationBean> pageBuffer = new ArrayList<EconConversationBean>();
	// 复制按钮菜单
	Dialog copyMenuDialog;
	private View copyMenuView;
	RelativeLayout copyItemLayout;
	RelativeLayout cancelItemLayout;
	Vibrator vibrator;// 震动
	ImageView plusButton;

	private RelativeLayout bottomLayout;
	
	private BroadcastReceiver messageReceiver; 
	
	private IntentFilter broadcastFilter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_exchange);

		Intent intent = this.getIntent();
		projectId = intent.getStringExtra("KEY_PROJECT_ID");

		this.initViews();
		
		// A static flag shared across the app; onDestroy sets it back to false.
		EconApplication.debugMode = true;
		
		this.initReceiver();
		
		// Registered here and unregistered in onDestroy, so each create is paired with one
		// unregister.
		this.registerReceiver(messageReceiver, broadcastFilter);

		// Without a project id no history is loaded and the list stays empty.
		if (!TextUtils.isEmpty(projectId)) {
			ChatListTask2 chatListTask = new ChatListTask2("1", this,
					projectId, "0");
			chatListTask.setShowProgress(true);
			chatListTask.setListener(new ConversationLoadCallback(this));
			chatListTask.execute();
		}
		
	}
	
	private void initReceiver(){
		//注册广播接受
		broadcastFilter = new IntentFilter();
		// This action string must match the one the sender broadcasts, or new-message notices
		// never arrive.
		broadcastFilter.addAction("com.fenvorio.neurology.util.EconBroadcastContent.ACTION_NEW_MSG_PROJECT_NOTIFY");
		messageReceiver = new NewMessageReceiver(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * The input is cleared and the bubble is added with status 1 before the upload starts; the
	 * callback then updates that same bean. Type "2" matches msgType 2 on the local text bubble.
	 */
	final void sendText(String content) {
		inputEdit.setText("");

		EconConversationBean messageBean = this.addTextMessage(content, 1);

		ChatUploadTask uploadTask = new ChatUploadTask(this, projectId, "", "2",
				content);

		uploadTask.setShowProgress(false);
		uploadTask.setListener(new SendTextCallback(this, messageBean));

		uploadTask.execute();
	}

	/**
	 * Reuses the existing bean: it sets status back to 1 and redraws, so a retry adds no duplicate
	 * row.
	 */
	public void resendTextMessage(EconConversationBean message) {
		inputEdit.setText("");

		message.setSendStatus(1);
		messageAdapter.notifyDataSetChanged();

		ChatUploadTask uploadTask = new ChatUploadTask(this, projectId, "", "2",
				message.getMsgText());

		uploadTask.setShowProgress(false);
		uploadTask.setListener(new SendTextCallback(this, message));

		uploadTask.execute();
	}

	/**
	 * An empty path, for example when the album query found no file column, shows a toast and
	 * returns before any row is added or upload starts.
	 */
	private void sendImage(String picturePath, Bitmap bitmap) {
		inputEdit.setText("");

		if(TextUtils.isEmpty(picturePath)){
			this.showToast(this, "图片上传失败，请重新选择图片，可能原因是：该图片为云相册图片！", Toast.LENGTH_LONG);
			
			return;
		}
		
		// This bean is built only to carry the local path into addImageMessage; its other fields
		// are left as they were constructed.
		SendMessageResultBean resultBean = new SendMessageResultBean();
		resultBean.setLocalImg(picturePath);
		
		EconConversationBean messageBean = this.addImageMessage(resultBean, 1);

		

		// Type "1" with a file path and no text, matching msgType 1 on the local image bubble.
		ChatUploadTask uploadTask = new ChatUploadTask(this, projectId,
				picturePath, "1", "");

		uploadTask.setShowProgress(false);
		uploadTask.setListener(new SendImageCallback(this, messageBean));

		uploadTask.execute();
	}

	public void resendImage(EconConversationBean message) {
		inputEdit.setText("");

		message.setSendStatus(1);
		messageAdapter.notifyDataSetChanged();

		ChatUploadTask uploadTask = new ChatUploadTask(this, projectId,
				message.getLocalImgPath(), "1", "");

		uploadTask.setShowProgress(false);
		uploadTask.setListener(new SendImageCallback(this, message));

		uploadTask.execute();
	}

	/**
	 * Appends to the end, which is the newest position. Name and avatar come from the helper
	 * doctor when one is set, otherwise from the logged-in doctor.
	 */
	private EconConversationBean addTextMessage(String content, int sendStatus) {
		EconConversationBean message = new EconConversationBean();

		message.setSendStatus(sendStatus);
		if (EconApplication.getInstance().getHelperDoctor() == null) {
			message.setMsgSenderName(EconApplication.getInstance().getDoctor()
					.getFamilyname());
			message.setMsgSenderImg(EconApplication.getInstance().getDoctor()
					.getPicUrl());
		} else {
			message.setMsgSenderName(EconApplication.getInstance()
					.getHelperDoctor().getFamilyname());
			message.setMsgSenderImg(EconApplication.getInstance()
					.getHelperDoctor().getPicUrl());
		}
		message.setMsgText(content);
		message.setMsgType(2);
		message.setIsSender(true);

		messageList.add(message);

		messageAdapter.notifyDataSetChanged();

		return message;
	}

	private EconConversationBean addImageMessage(SendMessageResultBean bean,
			int sendStatus) {
		EconConversationBean message = new EconConversationBean();

		message.setSendStatus(sendStatus);

		message.setId(bean.getId());
		message.setBigImage(bean.getBigImg());
		message.setSmallImage(bean.getSmallImg());
		message.setLocalImgPath(bean.getLocalImg());
		if (EconApplication.getInstance().getHelperDoctor() == null) {
			message.setMsgSenderName(EconApplication.getInstance().getDoctor()
					.getFamilyname());
			message.setMsgSenderImg(EconApplication.getInstance().getDoctor()
					.getPicUrl());
		} else {
			message.setMsgSenderName(EconApplication.getInstance()
					.getHelperDoctor().getFamilyname());
			message.setMsgSenderImg(EconApplication.getInstance()
					.getHelperDoctor().getPicUrl());
		}
		message.setMsgType(1);
		message.setIsSender(true);

		messageList.add(message);

		messageAdapter.notifyDataSetChanged();
		return message;
	}

	

	@Override
	protected void initData() {		
	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);		
		titleText.setText(R.string.title_tv_exchange);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(clickListener);

		bottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout_rl_send);

		sendButtonText = (TextView) findViewById(R.id.conversation_sendBtn);
		sendButtonText.setOnClickListener(clickListener);

		inputEdit = (EditText) findViewById(R.id.inputEdit);

		messageListView = (PulldownListView) findViewById(R.id.conversationListView);
		// Pull-up loading is off; only pull-down, through PulldownRefreshListener, fetches more.
		messageListView.setPullLoadEnable(false);

		plusButton = (ImageView) findViewById(R.id.plusImg);
		plusButton.setOnClickListener(clickListener);

		messageList = new ArrayList<EconConversationBean>();

		messageAdapter = new ConversationAdapter(this, projectId,
				messageList, messageListView, "");
		messageListView.setAdapter(messageAdapter);
		messageListView.setPulldownListViewListener(new PulldownRefreshListener(this));

		// The copy menu is inflated and its dialog built once here, then reused on every long
		// press.
		copyMenuView = LayoutInflater.from(this).inflate(
				R.layout.copymenu_layout, null);
		copyItemLayout = (RelativeLayout) copyMenuView
				.findViewById(R.id.copyLayout);
		cancelItemLayout = (RelativeLayout) copyMenuView
				.findViewById(R.id.cancleLayout);

		copyMenuDialog = DialogFactory.createCenterDialog(this, copyMenuView);

		copyItemLayout.setOnClickListener(copyMenuClickListener);

		cancelItemLayout.setOnClickListener(copyMenuClickListener);

		bottomLayout.setVisibility(View.VISIBLE);

		// 长按复制消息
		messageListView.setOnItemLongClickListener(new MessageLongClickListener(this));

		copyMenuDialog.setOnDismissListener(new CopyMenuDismissListener(this));
		typeGridView = (GridView) this
				.findViewById(R.id.converstion_gv_type);
		typeGridView.setAdapter(new MessageTypeAdapter(this,
				imageTypeIcons, imageTypeNames));

		typeGridView.setOnItemClickListener(new TypeItemClickListener(this));
		
		inputEdit.setOnTouchListener(new InputTouchListener(this));
		
		
	}

	/**
	 * Field initializers run before onCreate, so this listener already exists when initViews
	 * attaches it, even though it is declared later.
	 */
	private View.OnClickListener copyMenuClickListener = new CopyMenuClickListener(this);
	private String senderId;

	/**
	 * A null result or null list leaves the current list and page untouched. Otherwise the list is
	 * replaced in place and reversed, so the last row is the one the server listed first.
	 */
	void loadMessages(EconConversationMsgListResultBean resultBean) {
		if (resultBean != null
				&& resultBean.getConversationMsgList() != null) {
			messageList.clear();
			messageList.addAll(resultBean.getConversationMsgList());

			Collections.reverse(messageList);
			if (messageList != null && messageList.size() > 0) {
				// The loop stops at the first message not sent by this user. For [own, own, other,
				// own], masterConsultId comes from index 2; if every message is our own, it comes
				// from the last one.
				for (EconConversationBean bean : messageList) {
					masterConsultId = bean.getMasterConsultId();
					EconApplication.appChannel = masterConsultId;
					if(!bean.isSender()){
						senderId = EconApplication.getInstance().getDoctor().getId();
						break;
					}	
				}
			}

			messageAdapter.notifyDataSetChanged();
			// Scrolls to the last row, the newest after the reversal.
			messageListView.setSelection(messageAdapter.getCount() - 1);

			// The page number comes back as a string and is parsed here.
			page = Integer.valueOf(resultBean.getPage());
		}
	}

	void appendMessages(EconConversationMsgListResultBean resultBean) {
		// Both indicators stop before anything is checked, so the spinner also ends on an empty
		// page.
		messageListView.stopRefresh();
		messageListView.stopLoadMore();

		if (resultBean.getConversationMsgList() != null
				&& resultBean.getConversationMsgList().size() > 0) {
			for (EconConversationBean bean : messageList) {
				masterConsultId = bean.getMasterConsultId();
				EconApplication.appChannel = masterConsultId;
				if(!bean.isSender()){
					senderId = EconApplication.getInstance().getDoctor().getId();
					break;
				}	
			}
			// isFirstPage starts true, so the older page is merged only after it has been set to
			// false.
			if (!isFirstPage) {
				pageBuffer.clear();
				// The result's own list becomes the buffer and is reversed and extended in place.
				pageBuffer = resultBean.getConversationMsgList();

				// Counted before the current messages are appended. For 20 older rows and 15
				// current ones, the list becomes 35 and selection 20 lands on the first row that
				// was visible before.
				int previousCount = pageBuffer.size();
				Collections.reverse(pageBuffer);

				pageBuffer.addAll(messageList);
				messageList.clear();
				messageList.addAll(pageBuffer);

				messageAdapter.notifyDataSetChanged();

				messageListView.setSelection(previousCount);

				page = Integer.valueOf(resultBean.getPage());
			}
		}

	}
	@Override
	 public void onDestroy() {
		// Clears the static flag and channel set by this screen before the activity goes away.
		EconApplication.debugMode = false;
		EconApplication.appChannel = null;
		if(messageReceiver!=null){
			this.unregisterReceiver(messageReceiver);
		}
		super.onDestroy();
	 }

	/**
	 * Builds a new layout and dialog on each call, unlike the image dialog, and starts
	 * AnswerTemplateTask with an empty mouldList. It does not show the dialog itself.
	 */
	final void showMouldDialog() {
		mouldLayout = View.inflate(this, R.layout.activity_set_mould, null);
		mouldDialog = DialogFactory.createBottomSheetDialog(this,
				mouldLayout);
		mouldTitleBar = (RelativeLayout) mouldLayout
				.findViewById(R.id.piceserver_TitleBar);
		mouldTitleText = (TextView) mouldTitleBar
				.findViewById(R.id.tv_cernn_text);
		mouldTitleText.setText("快速回答模板");
		mouldListView = (ListView) mouldLayout
				.findViewById(R.id.set_lv_mould);
		addMouldButton = (ImageView) mouldLayout
				.findViewById(R.id.set_iv_addmould);
		addMouldButton.setVisibility(View.GONE);

		mouldList = new ArrayList<Mould>();
		AnswerTemplateTask templateTask = new AnswerTemplateTask(this,
				1);
		templateTask.setListener(new MouldLoadCallback(this));
		templateTask.execute();

		mouldListView.setOnItemClickListener(new MouldItemClickListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed: when the "back_main" extra is true, MainActivity is opened
		// first, then this screen finishes.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (this.getIntent().getBooleanExtra("back_main", false)) {
				startActivity(new Intent(this, MainActivity.class));
			}
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Built on first use and reused afterwards; the three buttons go to the shared click listener.
	 */
	final void showImageSelectDialog() {
		if (imageSelectDialog == null) {
			imageSelectView = LayoutInflater.from(this).inflate(
					R.layout.dialog_conversation_image_select, null);

			imageSelectDialog = DialogFactory.createBottomSheetDialog(this,
					imageSelectView);
			

			albumButton = (Button) imageSelectView
					.findViewById(R.id.albumSelectBtn);
			takePictureButton = (Button) imageSelectView
					.findViewById(R.id.takePictureBtn);
			cancelButton = (Button) imageSelectView
					.findViewById(R.id.cancelBtn);
			dialogTitleText = (TextView) imageSelectView
					.findViewById(R.id.titleText);
			dialogTitleText.setText("选择照片");

			albumButton.setOnClickListener(clickListener);
			takePictureButton.setOnClickListener(clickListener);
			cancelButton.setOnClickListener(clickListener);
		}

		imageSelectDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// For an album pick, the image's file path is read from the MediaStore DATA column. If the
		// cursor is null or empty, the path stays "" and sendImage shows the failure toast.
		if (Activity.RESULT_OK == resultCode && null != data
				&& requestCode == REQUEST_ALBUM) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			Cursor cursor = this.getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			String picturePath = "";
			if (cursor != null && cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				picturePath = cursor.getString(columnIndex);
				cursor.close();
			}
			ImageHandleBean bean = new ImageHandleBean();
			bean.setPicturePath(picturePath);
			sendPickedImage(bean);
		}

		// For the camera, photoFile must have been set before the capture; if it is null, nothing
		// is sent.
		if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_CAMERA) {
			if (photoFile != null) {
				ImageHandleBean bean = new ImageHandleBean();
				bean.setPicturePath(photoFile.getAbsolutePath());

				sendPickedImage(bean);
			}

		}

	}

	private void sendPickedImage(ImageHandleBean bean) {
		if (bean != null) {
			Bitmap bitmap = bean.getBitmap();
			
			this.sendImage(bean.getPicturePath(), bitmap);
		}
	}

	@Override
	public void initListeners() {
		
	}

	/**
	 * Every launch from this screen gets the zoom_enter animation, including the MainActivity
	 * started on back.
	 */
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);

		overridePendingTransition(R.anim.zoom_enter, 0);
	}

}
