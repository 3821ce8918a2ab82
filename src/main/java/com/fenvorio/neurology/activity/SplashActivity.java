/*
 * Launch screen. It shows a splash image, checks the app version, and then routes the user.
 * onCreate sends the installed versionCode to GetVersionTask, and VersionCheckCallback passes the
 * result to onFlagLoaded. A forced update shows the non-cancelable dialog built in initViews.
 * Otherwise the screen enables the analytics library, starts a refresh of article types and tags
 * from locally stored versions, and posts SplashJumpTask after 2 seconds. The jump task then uses
 * jumpToLogin or one of the open* methods, which read notification extras from the launching
 * intent.
 */
package com.fenvorio.neurology.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.research.EconConversationProjectActivity;
import com.fenvorio.neurology.bean.BooleanBean;
import com.fenvorio.neurology.task.ArticleListTask;
import com.fenvorio.neurology.task.DoctorLoginTask;
import com.fenvorio.neurology.task.GetVersionTask;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.PreferenceHelper;

/**
 * 欢迎界面
 * 
 */
public class SplashActivity extends BaseActivity {
	private WebView splashWeb;
	private View dialogView;
	private Dialog dialog;
	Button okButton;
	Button cancelButton;
	private TextView contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		initViews();

		PackageManager packageManager = getPackageManager();
		try {
			// The numeric versionCode is sent as text, together with the fixed values "1" and "0".
			String version = String.valueOf(packageManager.getPackageInfo(
					getPackageName(), 0).versionCode);
			String forceUpdate = "1";
			String apply = "0";
			GetVersionTask versionTask = new GetVersionTask(this, version,
					forceUpdate, apply);
			versionTask.setShowProgress(false);
			versionTask.setListener(new VersionCheckCallback(this));
			versionTask.execute();
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * A null result, meaning the flag could not be parsed, is treated as "no forced update", so
	 * the normal start-up continues.
	 */
	protected void onFlagLoaded(BooleanBean result) {
		if (result != null) {
			needUpdate = result.isFlag();
			handleFlag(needUpdate);
		} else {// flag解析失败
			handleFlag(false);
		}
	}

	private void handleFlag(boolean flag) {
		if (flag) {// 强制升级
			// The dialog was made non-cancelable in initViews, so the user must press one of its
			// buttons, both handled by UpdateDialogClickListener.
			dialog.show();
		} else {// 不需要强制升级
			com.umeng.analytics.MobclickAgent.setCatchUncaughtExceptions(true);
			com.umeng.analytics.MobclickAgent.updateOnlineConfig(this);
			checkVersion();// 是否需要更新文章类型
			// Posted on a Handler created here on the main thread, so the jump task runs there
			// 2000 ms later.
			new Handler().postDelayed(delayTask, 2000);
		}
	}

	private boolean needUpdate = false;

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	boolean jumped = false;
	// 延时后跳转到对应界面
	Runnable delayTask = new SplashJumpTask(this);

	/**
	 * 确定是否需要自动登录
	 */
	final void jumpToLogin() {
		// Auto-login uses the "login" flag and the stored "userName" and "pwd". Missing values
		// default to false and empty strings.
		boolean auto = PreferenceHelper.getInstance(this).getBoolean("login",
				false);
		String phone = PreferenceHelper.getInstance(this).getString("userName",
				"");
		String password = PreferenceHelper.getInstance(this).getString("pwd",
				"");
		if (auto) {// 需要自动登录
			DoctorLoginTask loginTask = new DoctorLoginTask(this, phone,
					"", password);
			loginTask.setShowProgress(false);
			loginTask.setListener(new LoginCallback2(this));
			loginTask.execute();
		} else {// 直接进入登录界面
			Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
			startActivity(intent);
			// Finishing the splash means Back from the login screen does not return here.
			finish();
		}
	}

	final void openNewsDetail() {
		// For news notifications, the extra named KEY_CONSULT_ID carries the news id.
		String newsID = getIntent().getStringExtra("KEY_CONSULT_ID");
		Intent intent = new Intent(this, NewsInfoDetailsBrowserActivity.class);
		intent.putExtra("newsID", newsID);
		intent.putExtra("back_main", true);
		startActivity(intent);
	}

	final void openQuestionnaire() {
		String pushExtra = getIntent().getStringExtra("KEY_CONSULT_ID");
		String ask = getIntent().getStringExtra("notify_data");
		String url = "";
		// The consult-id extra is expected to look like "42;x", and its first part becomes pushId.
		// With ask empty, the URL becomes ".../quesstionDetailDoctor4App.html?pushId=42&type=1".
		// Without a ';' the URL stays empty, and KEY_URL is just "&type=1".
		if (!TextUtils.isEmpty(pushExtra) && pushExtra.contains(";")) {
			String[] s = pushExtra.split(";");
			if (s != null && s.length >= 2) {
				String projectId = s[0];
				if (!TextUtils.isEmpty(ask)) {
					url = "/client/specilaQuesstionnaire/" + ask + "&pushId="
							+ projectId;
				} else {
					url = "/quession/quessionPage/quesstionDetailDoctor4App.html?pushId="
							+ projectId;
				}
			}
		}

		Intent intent = new Intent(this, BrowserQuestonActivity.class);
		intent.putExtra("KEY_FROM_SOURCE",
				"QUESTION_LIST_ITEM");
		intent.putExtra("KEY_URL", url + "&type=1");
		intent.putExtra("back_main", true);
		startActivity(intent);
	}

	final void openConversation() {
		Intent intent = new Intent(SplashActivity.this,
				EconConversationActivity.class);
		// The conversation screens and the doctor-registration screen open with
		// FLAG_ACTIVITY_NEW_TASK, and several targets get back_main=true.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("KEY_CONSULT_ID",
				getIntent().getStringExtra("KEY_CONSULT_ID"));
		intent.putExtra("KEY_PATIENT_ID",
				getIntent().getStringExtra("notify_data"));
		intent.putExtra("back_main", true);
		startActivity(intent);
	}

	final void openProjectConversation() {
		String projectId = getIntent().getStringExtra("notify_data");// 项目ID
		Intent intent = new Intent(SplashActivity.this,
				EconConversationProjectActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("KEY_PROJECT_ID", projectId);
		intent.putExtra("back_main", true);
		startActivity(intent);
	}
	
	final void openRegisterDoctor(){
		Intent intent = new Intent(SplashActivity.this,
				ApplyCopyOfActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("todo", "registerDoctor");
		startActivity(intent);
		
	}

	// 强制升级对话框按钮
	private View.OnClickListener clickListener = new UpdateDialogClickListener(this);

	/**
	 * 检查是否需要更新文章类型、文章标签
	 */
	private void checkVersion() {
		// Both versions default to "0" when the table has no matching row or the cursor is null.
		// If a name occurs in several rows, the last row read wins.
		String articleVersion = "0";
		String tagsVersion = "0";

		String[] projection = new String[] { "type_name", "type_version" };
		Cursor cursor = EconApplication.getInstance().getManager().query(
				"common_version", projection, null, null, null, null, null);
		if (cursor != null) {
			// On an empty cursor, moveToFirst leaves it after the last row, so the loop body never
			// runs.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				String typeName = cursor.getString(cursor
						.getColumnIndex("type_name"));
				if ("articleType".equals(typeName)) {
					articleVersion = cursor.getString(cursor
							.getColumnIndex("type_version"));
				} else if ("entityTags".equals(typeName)) {
					tagsVersion = cursor.getString(cursor
							.getColumnIndex("type_version"));
				}
				cursor.moveToNext();
			}
		}
		if (cursor != null) {
			cursor.close();
		}

		ArticleListTask articleTask = new ArticleListTask(articleVersion,
				tagsVersion, this);
		articleTask.setShowProgress(false);
		articleTask.execute();
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initViews() {
		splashWeb = (WebView) findViewById(R.id.runWebView);
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics); // 得到一些屏幕信息
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		float screenDensity = metrics.density;
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) splashWeb.getLayoutParams();
		// The WebView is stretched to the full screen height in pixels.
		layoutParams.height = screenHeight;// 修改图片的高度
		splashWeb.setLayoutParams(layoutParams);
		// 根据 分辨率加载相应的图片 方法
		if (screenDensity == 1.5) {
			splashWeb
					.loadDataWithBaseURL(
							null,
							"<HTML><body bgcolor='#f3f3f3' style='padding:0; margin:0'><div align=center><IMG style='margin:0 auto; width:100%; height='auto'  '  src='file:///android_asset/splash1.png'/></div></body></html>",
							"text/html", "UTF-8", null);
		} else if (screenDensity == 2.0) {
			splashWeb
					.loadDataWithBaseURL(
							null,
							"<HTML><body bgcolor='#f3f3f3' style='padding:0; margin:0'><div align=center><IMG style='margin:0 auto; width:100%; height='auto'  '  src='file:///android_asset/splash2.png'/></div></body></html>",
							"text/html", "UTF-8", null);

		} else if (screenDensity == 3.0) {
			splashWeb
					.loadDataWithBaseURL(
							null,
							"<HTML><body bgcolor='#f3f3f3' style='padding:0; margin:0'><div align=center><IMG style='margin:0 auto; width:100%; height='auto'  '  src='file:///android_asset/splash3.png'/></div></body></html>",
							"text/html", "UTF-8", null);
		} else {
			splashWeb
					.loadDataWithBaseURL(
							null,
							"<HTML><body bgcolor='#f3f3f3' style='padding:0; margin:0'><div align=center><IMG style='margin:0 auto; width:100%; height='auto'  '  src='file:///android_asset/splash2.png'/></div></body></html>",
							"text/html", "UTF-8", null);
		}

		// The update dialog is built now, so handleFlag can show it later without inflating views
		// at that point.
		dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_alert,
				null);
		okButton = (Button) dialogView.findViewById(R.id.dialogOk);
		cancelButton = (Button) dialogView.findViewById(R.id.dialogCancel);
		contentView = (TextView) dialogView.findViewById(R.id.dialogContent);
		contentView.setText(R.string.viotion);
		dialog = DialogFactory.createCenterDialog(this, dialogView);
		dialog.setCancelable(false);
		cancelButton.setOnClickListener(clickListener);
		okButton.setOnClickListener(clickListener);
	}

	@Override
	public void loadData() {
	}

}
