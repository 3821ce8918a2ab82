/*
 * Shows one news or lecture item in a WebView, with an optional video thumbnail and a PDF entry
 * below it. onCreate builds the views first, then takes one of two paths: with a non-empty
 * "newsID" extra it starts a VideoLectureTask whose callback receives this activity, otherwise it
 * copies the item's fields from intent extras and calls loadContent at once. loadContent relies on
 * initViews having run and on url, videoUrl, videoImageUrl and pdfUrl being set beforehand. One
 * click listener serves the share, back, video and PDF views. The back key can reopen
 * MainActivity, and onActivityResult hands login results to the sharing library's SSO handler.
 */
package com.fenvorio.neurology.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.task.VideoLectureTask;
import com.fenvorio.neurology.util.ShareUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.sso.UMSsoHandler;

public class NewsInfoDetailsBrowserActivity extends BaseActivity {
	String url;
	String title;
	String info;
	String picUrl;
	String pdfUrl;
	String videoUrl;
	String videoImageUrl;
	private LinearLayout rootLayout;
	private WebView webView;
	private FrameLayout videoLayout;
	private TextView pdfDesc;

	ImageView videoImage;
	RelativeLayout pdfLayout;
	ImageView backButton;
	ImageView shareButton;
	TextView titleText;
	/**
	 * Starts as "" but is replaced by the extra in onCreate, which may be null; TextUtils.isEmpty
	 * treats null and "" alike.
	 */
	private String newsId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because every findViewById there searches this
		// content view.
		setContentView(R.layout.activity_classroom_details);
		initViews();
		newsId = getIntent().getStringExtra("newsID");
		// An empty or missing "newsID" sends control to the extras path, where no network request
		// is made.
		if (!TextUtils.isEmpty(newsId)) {
			VideoLectureTask videoLectureTask = new VideoLectureTask(this, newsId);
			videoLectureTask.setShowProgress(false);
			videoLectureTask.setListener(new NewsDetailsCallback(this));
			videoLectureTask.execute();
		} else {
			url = getIntent().getStringExtra("KEY_URL");
			title = getIntent().getStringExtra("key_title");
			info = getIntent().getStringExtra("key_info");
			picUrl = getIntent().getStringExtra("key_picurl");
			pdfUrl = getIntent().getStringExtra("key_ptfUrl");
			videoUrl = getIntent().getStringExtra("key_videoUrl");
			videoImageUrl = getIntent().getStringExtra("key_videoImageUrl");
			loadContent();
		}

	}

	@Override
	protected void onLoadData() {

	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		titleText.setText(getString(R.string.pleaseLaterStr));
		shareButton = (ImageView) findViewById(R.id.iv_title_right);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setImageResource(R.drawable.share);
		shareButton.setOnClickListener(clickListener);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setImageResource(R.drawable.back);
		backButton.setOnClickListener(clickListener);
		webView = (WebView) findViewById(R.id.mWebView);
		// Web settings need only webView, so they can be applied before the remaining views are
		// looked up.
		initWebSettings();
		rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
		videoLayout = (FrameLayout) findViewById(R.id.videoLayout);
		videoImage = (ImageView) findViewById(R.id.videoImg);
		pdfLayout = (RelativeLayout) findViewById(R.id.pdfLayout);
		pdfDesc = (TextView) findViewById(R.id.pdfDesc);
	}

	final void loadContent() {
		// url is a path joined straight onto the fixed host, so it should start with "/"; for
		// example "/n/12.html" loads the host followed by "/n/12.html".
		webView.loadUrl("http://s.medportal.example" + url);
		if (!TextUtils.isEmpty(videoUrl)) {
			videoLayout.setVisibility(android.view.View.VISIBLE);
			videoImage.setOnClickListener(clickListener);
			if (!TextUtils.isEmpty(videoImageUrl)) {
				// The field is overwritten with the full address, so each further call on the same
				// value would prefix the host again.
				videoImageUrl = "http://img.medportal.example" + videoImageUrl;
				// Images are cached on disk only, and RGB_565 decodes at 2 bytes per pixel instead
				// of 4 for ARGB_8888.
				DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false)
						.cacheOnDisk(true)
						.bitmapConfig(Bitmap.Config.RGB_565).build(); // 加载的图像进行解码
				ImageLoader.getInstance().displayImage(videoImageUrl, videoImage, options);
			}
		}
		if (!TextUtils.isEmpty(pdfUrl)) {
			pdfLayout.setVisibility(View.VISIBLE);
			pdfLayout.setOnClickListener(clickListener);
			String desc;
			try {
				// The label is the text after the last slash, e.g. "/files/guide.pdf" gives
				// "guide.pdf"; with no slash, lastIndexOf returns -1 and substring(0) keeps the
				// whole string.
				int index = pdfUrl.lastIndexOf("/");
				desc = pdfUrl.substring(index + 1);
			} catch (Exception e) {
				e.printStackTrace();
				desc = "PDF文件";
			}
			pdfDesc.setText(desc);
		}
	}

	/**
	 * Field initializers run when the activity is constructed, before onCreate, so the listener
	 * exists by the time initViews attaches it.
	 */
	private View.OnClickListener clickListener = new NewsDetailsClickListener(
			this);

	@SuppressLint("SetJavaScriptEnabled")
	public void initWebSettings() {
		// 缓存级别
		WebSettings webSettings = webView.getSettings();
		// LOAD_NO_CACHE makes every page load go to the network rather than reuse cached content.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 支持javaScript
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSupportZoom(true);
		// 设置出现缩放工具
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.setWebViewClient(new NewsDetailsWebViewClient(this));
		webView.setWebChromeClient(new NewsDetailsChromeClient(this));
	}

	@Override
	public void onRefreshData() {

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
		// The WebView is detached from its parent and cleared before destroy, and all of this
		// happens before super.onDestroy.
		rootLayout.removeView(webView);
		webView.removeAllViews();
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {

			// With "back_main" set to true, MainActivity is started before this screen finishes;
			// by default the screen only finishes.
			boolean isBackMain = getIntent().getBooleanExtra("back_main",
					false);
			if(isBackMain){
				Intent intent = new Intent(NewsInfoDetailsBrowserActivity.this,MainActivity.class);
				startActivity(intent);
			}
			finish();

			// Returning true consumes the key, so the WebView's own page history is never stepped
			// back.
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 转交SSO授权回调
		UMSsoHandler ssoHandler = ShareUtils.shareService.getConfig()
				.getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

}
