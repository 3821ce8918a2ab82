/*
 * Shows a web page whose path arrives in the launching Intent, choosing the header title and which
 * header controls appear from a source key. onCreate reads the extras and calls initViews, which
 * finds the views and configures the WebView through initWebView. It then applies the settings for
 * that source and finally loads the path under a fixed host prefix. Clicks go to
 * BrowserActivityClickListener, and page events go to TelLinkWebViewClient and
 * BrowserChromeClient; each receives this activity. The lifecycle overrides pass resume and pause
 * on to the WebView and tear it down on destroy.
 */
package com.fenvorio.neurology.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.util.ShareUtils;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 
 * 通用的WebView加载页面
 * 
 */
public class BrowserActivity extends BaseActivity {
	TextView tvCernnText, projectTall;
	ImageView shareButton, pointSelect;
	ImageView backButton;
	WebView webView;
	/**
	 * Source key that picks the branch in onCreate. A null or unmatched value leaves the share
	 * button visible, as initViews set it, and leaves title null.
	 */
	private String fromSource;
	String url, title, titleText, infoText;
	private RelativeLayout rootLayout;
	String picUrl;
	String itemId;
	private String boolExtra;
	private boolean pointFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser);

		// The extras are read before initViews because initViews does not depend on them, but the
		// source branches below do.
		fromSource = getIntent().getStringExtra("KEY_FROM_SOURCE");
		url = getIntent().getStringExtra("KEY_URL");
		titleText = getIntent().getStringExtra("key_title");
		infoText = getIntent().getStringExtra("key_info");
		picUrl = getIntent().getStringExtra("key_picurl");
		itemId = getIntent().getStringExtra("KEY_ID");
		boolExtra = getIntent().getStringExtra("KEY_BOOLEAN");
		pointFlag = getIntent().getBooleanExtra("point", false);

		// This must run before the source branches, because they change the visibility of
		// shareButton, projectTall and pointSelect, which stay null until initViews looks them up.
		initViews();

		if ("ABOUT_ECON".equals(fromSource)) {
			title = getString(R.string.set_tv_about);
			PackageManager packageManager = getPackageManager();
			String version = "";
			String umengChannel = "";
			// If NameNotFoundException is thrown, version and umengChannel stay empty, so the
			// query parameters are still appended but with no values.
			try {
				PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
				version = packageInfo.versionName;
				umengChannel = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.get("UMENG_CHANNEL").toString();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// Example: with version "2.1" and channel "c", the path "/about" becomes
			// "/about?versionNum=2.1&&channelNum=c".
			url = url + "?versionNum=" + version + "&&channelNum=" + umengChannel;
			shareButton.setVisibility(View.GONE);
		} else if ("SERVICE_LIST_ITEM".equals(fromSource)) {
			
			title = getString(R.string.set_tv_servicelist);
			shareButton.setVisibility(View.GONE);
		} else if ("DOCTOR_CARD".equals(fromSource)) {
			title = getString(R.string.doctor_card);
			shareButton.setVisibility(View.VISIBLE);
		}  else if ("SET_HELP".equals(fromSource)) {
			title = getString(R.string.setting_help);
			shareButton.setVisibility(View.GONE);
		}  else if ("QUESTION_HELP".equals(fromSource)) {
			title = getString(R.string.setting_help);
			shareButton.setVisibility(View.GONE);
		}  else if ("ECON_HELP".equals(fromSource)) {
			title = getString(R.string.setting_help);
			shareButton.setVisibility(View.GONE);
		} else if ("ECON_OTHERDOCTOR".equals(fromSource)) {
			title = getString(R.string.setting_otherdoctor);
			shareButton.setVisibility(View.VISIBLE);
		}else if ("PROJECT_HELP".equals(fromSource)) {
			title = getString(R.string.title_tv_project_help);
			shareButton.setVisibility(View.GONE);
		} else if ("RESEARCH_HELP".equals(fromSource)) {
			title = getString(R.string.title_tv_comment_help);
			shareButton.setVisibility(View.GONE);
		} else if ("PROJECT_INFO".equals(fromSource)) {
			title = getString(R.string.title_tv_project_info);
			shareButton.setVisibility(View.GONE);
			// For "1", projectTall is shown and pointSelect appears only when pointFlag is true.
			// For "0", both are hidden. Any other value leaves both as the layout defines them.
			if ("1".equals(boolExtra)) {
				 projectTall.setVisibility(View.VISIBLE);
				 if (pointFlag) {
					 pointSelect.setVisibility(View.VISIBLE);
				}else {
					pointSelect.setVisibility(View.GONE);
				}
			}else if ("0".equals(boolExtra)) {
				projectTall.setVisibility(View.GONE);
				pointSelect.setVisibility(View.GONE);
			}
		}
		// url is treated as a path appended to the host prefix. In the ABOUT_ECON case it already
		// carries its query string.
		webView.loadUrl("http://portal.example" + url);
	}

	@Override
	protected void onPrepare() {
		// 不需要加载数据
	}

	@Override
	protected void initViews() {
		tvCernnText = (TextView) findViewById(R.id.tv_cernn_text);
		tvCernnText.setText(getString(R.string.pleaseLaterStr));
		shareButton = (ImageView) findViewById(R.id.iv_title_right);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setImageResource(R.drawable.share);
		shareButton.setOnClickListener(clickListener);

		backButton = (ImageView) findViewById(R.id.iv_title_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setImageResource(R.drawable.back);
		backButton.setOnClickListener(clickListener);
		webView = (WebView) findViewById(R.id.mWebView);
		initWebView();
		rootLayout = (RelativeLayout)findViewById(R.id.rootLayout);
		
		projectTall = (TextView)findViewById(R.id.project_tall);
		pointSelect = (ImageView)findViewById(R.id.iv_point_select);
		
		projectTall.setOnClickListener(clickListener);
	}

	/**
	 * A field initializer runs during construction, before onCreate, so the listener already
	 * exists when initViews attaches it to the buttons.
	 */
	private View.OnClickListener clickListener = new BrowserActivityClickListener(this);

	/**
	 * 初始化JS控件
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void initWebView() {
		WebSettings settings = webView.getSettings();
		// LOAD_NO_CACHE makes every load fetch from the network instead of the WebView cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.setWebViewClient(new TelLinkWebViewClient(this));
		webView.setWebChromeClient(new BrowserChromeClient(this));
	}

	@Override
	public void onLoadData() {
		// 不需要加载数据
	}

	@Override
	public void onResume() {
		super.onResume();
		// The WebView is paused and resumed together with the activity.
		webView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	public void onDestroy() {
		// Teardown order: detach the WebView from its parent, drop its children, destroy it, and
		// only then call super.onDestroy.
		rootLayout.removeView(webView);//删除该webview
		webView.removeAllViews();//释放对应的空间
		webView.destroy();
		super.onDestroy();
	}

	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 交给分享SSO授权处理
		UMSsoHandler ssoHandler = ShareUtils.shareService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed here. When the "back_main" extra is true, MainActivity is started
		// before this activity finishes.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (getIntent().getBooleanExtra("back_main", false))
				startActivity(new Intent(this, MainActivity.class));
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}



}
