/*
 * Shows a web page in a WebView. The page path arrives in the launching Intent, and a source tag
 * chooses the title and title-bar layout before loading. onCreate reads the extras, initViews
 * wires the title bar and calls initWebView, and then the page loads. Page script reports a submit
 * result through the questionnaireListener bridge, and success finishes the activity with
 * RESULT_OK. The WebView is resumed, paused and destroyed together with the activity.
 */
package com.fenvorio.neurology.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvorio.neurology.R;

/**
 * 
 * 通用的WebView加载页面
 *
 */
public class BrowserQuestonActivity extends BaseActivity {
	TextView tvCernnText;
	ImageView shareButton;
	ImageView backButton;
	WebView webView;
	private String fromSource;
	private String url;
	private RelativeLayout rootLayout;
	
	String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser);
		fromSource = getIntent().getStringExtra("KEY_FROM_SOURCE");
		url = getIntent().getStringExtra("KEY_URL");

		// initViews must come first, because the branches below use shareButton and webView, which
		// are assigned there.
		initViews();

		if ("ABOUT_ECON".equals(fromSource)) {
			title = getString(R.string.set_tv_about);
			PackageManager packageManager = getPackageManager();
			String version = "";
			String umengChannel = "";
			// If the package lookup throws, version and channel stay empty, and the query string
			// is still appended.
			try {
				PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
				version = packageInfo.versionName;
				umengChannel = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.get("UMENG_CHANNEL").toString();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// Example: "/about" with version "2.1" and channel "web" becomes
			// "/about?versionNum=2.1&&channelNum=web".
			url = url + "?versionNum=" + version + "&&channelNum=" + umengChannel;
			shareButton.setVisibility(View.GONE); 
		}else if ("QUESTION_LIST_ITEM".equals(fromSource)) {
			title = getString(R.string.questionStr);
			shareButton.setVisibility(View.GONE);
		}
		// KEY_URL is only a path, appended to a fixed host prefix.
		webView.loadUrl("http://portal.example" + url);
		System.out.println("http://portal.example" + url);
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
		rootLayout = (RelativeLayout)findViewById(R.id.rootLayout);
		webView = (WebView) findViewById(R.id.mWebView);
		initWebView();
	}

	/**
	 * Initialized at construction, before onCreate, so it is already set when initViews attaches
	 * it.
	 */
	private View.OnClickListener clickListener = new BrowserQuestonClickListener(this);
	
	/**
	 * 初始化JS控件
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void initWebView() {
		WebSettings settings = webView.getSettings();
		// Pages always come from the network, not the WebView cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.setWebViewClient(new BrowserQuestonWebViewClient(this));
		webView.setWebChromeClient(new BrowserQuestonChromeClient(this));
		// Page script reaches this activity only through this object, under the name
		// questionnaireListener.
		webView.addJavascriptInterface(new JavascriptInterfaces(), "questionnaireListener");
	}
	
	@Override
	public void onLoadData() {
		// 不需要加载数据
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	public void onDestroy() {
		// The WebView is detached before destroy, so the destroyed view leaves the hierarchy.
		rootLayout.removeView(webView);
		webView.removeAllViews();
		webView.destroy();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Back always finishes the activity and does not step through WebView history; with
			// back_main set, MainActivity starts first.
			if (getIntent().getBooleanExtra("back_main", false))
				startActivity(new Intent(BrowserQuestonActivity.this, MainActivity.class));
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
	
	
	// 供webView调用的接口
	class JavascriptInterfaces {
		// 当点击js语句,即调用下面的方法,从而将数据返回
		@JavascriptInterface
		public void onHandleResult(final String result) {
			// Called on the WebView's bridge thread; the result is handled on the main thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// "1" means success and returns RESULT_OK to the caller. Any other value,
					// including null, shows a retry toast and stays on the page.
					if ("1".equals(result)) {
						Intent intent = new Intent();
						setResult(RESULT_OK, intent);
						finish();
					} else {
						showToast(BrowserQuestonActivity.this, "提交失败,请重试", Toast.LENGTH_SHORT);
					}
				}
			});
		}
	}
}
