/*
 * Hosts a web page in a WebView and connects it to native code. onCreate reads a source tag and a
 * relative path from the launching Intent, then initViews wires the title bar and configures the
 * WebView through initWebView. The source tag then picks the title and the right title-bar button
 * before the page loads. Page script reaches the activity through two registered bridge objects.
 * An image picked for the page comes back through onActivityResult, where compressImage
 * downsamples it and the result goes to the pending filePathCallback.
 */
package com.fenvorio.neurology.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.jsapi.FzzdJSInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * 
 * 通用的WebView加载页面
 *
 */
public class BrowserAssistActivity extends BaseActivity {
	TextView tvCernnText;
	ImageView shareButton;
	ImageView backButton;
	WebView webView;
	private String fromSource;
	private String url;
	private RelativeLayout rootLayout;
	
	String title;
	/**
	 * Request code that onActivityResult matches to send image-picker results to filePathCallback.
	 */
	static final int REQUEST_PICK_IMAGE = 12343;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser);
		// A fromSource that matches no branch below leaves the share button exactly as initViews
		// set it up.
		fromSource = getIntent().getStringExtra("KEY_FROM_SOURCE");
		url = getIntent().getStringExtra("KEY_URL");

		// initViews must run before the branches below, because they change shareButton and load
		// into webView, and both are assigned there.
		initViews();

		if ("ABOUT_ECON".equals(fromSource)) {
			title = getString(R.string.set_tv_about);
			PackageManager packageManager = getPackageManager();
			String version = "";
			String umengChannel = "";
			// If the package lookup throws, version and channel stay empty strings, and the URL
			// still gets both parameters.
			try {
				PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
				version = packageInfo.versionName;
				umengChannel = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.get("UMENG_CHANNEL").toString();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// Example: url "/about" with version "2.1" and channel "web" becomes
			// "/about?versionNum=2.1&&channelNum=web".
			url = url + "?versionNum=" + version + "&&channelNum=" + umengChannel;
			shareButton.setVisibility(View.GONE);
		}else if ("QUESTION_LIST_ITEM".equals(fromSource)) {
			title = getString(R.string.questionStr);
			shareButton.setVisibility(View.GONE);
		} else if ("ASSISTHISTORY_ADD".equals(fromSource)) {
			title = getString(R.string.clinic_assist);
			shareButton.setVisibility(View.VISIBLE);
			// Replaces the share icon set in initViews; the same shared listener handles the
			// click.
			shareButton.setImageResource(R.drawable.history);
			shareButton.setOnClickListener(clickListener);
		}else if ("ASSISTHISTORY_ITEM".equals(fromSource)) {
			title = getString(R.string.clinic_assist);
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
	 * The field initializer runs at construction, before onCreate, so clickListener is already set
	 * when initViews attaches it.
	 */
	private View.OnClickListener clickListener = new BrowserAssistClickListener(this);
	
	/**
	 * 初始化JS控件
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void initWebView() {
		WebSettings settings = webView.getSettings();
		// Pages are always fetched from the network instead of the WebView cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.setWebViewClient(new BrowserAssistWebViewClient(this));
		webView.setWebChromeClient(new BrowserAssistChromeClient(this));
		// Page script calls these objects by the names given here, for example
		// questionnaireListener.onHandleResult to report a submit result.
		webView.addJavascriptInterface(new QuestionnaireInterface(), "questionnaireListener");
		webView.addJavascriptInterface(new FzzdJSInterface(this, fromSource), "fzzdJSInterface");
	}

	/**
	 * Pending callback from the page's file chooser; onActivityResult hands it one file URI or
	 * null and then clears it, so it is answered once.
	 */
	ValueCallback<Uri> filePathCallback;

	private Intent createCameraIntent() {
		final Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		final Intent photo = new Intent(Intent.ACTION_GET_CONTENT);
		photo.setType("image/*");

		return camera;
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		if (requestCode == REQUEST_PICK_IMAGE) {
			if (resultCode == RESULT_OK) {
				// With no pending callback there is nothing to receive the image, so the result is
				// dropped.
				if (filePathCallback == null) {
					return;
				}
				// The picked content URI is resolved to a file path through the media store DATA
				// column; a null path answers the callback with null.
				final Uri result = (data == null) ? null : data.getData();
				if (result != null) {
					ContentResolver resolver = getContentResolver();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = resolver.query(result, filePathColumn, null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String imgPath = cursor.getString(columnIndex);
					System.out.println("imgPath = " + imgPath);
					
					if (imgPath == null) {
						filePathCallback.onReceiveValue(null);
						filePathCallback = null;
						return;
					}
					
					
					File file1 = new File(imgPath);
					File compressImage = compressImage(file1);
					// The page gets the downsampled copy, not the original file.
					Uri uri = Uri.fromFile(compressImage);
					
					filePathCallback.onReceiveValue(uri);

					filePathCallback = null;
				}
			}
			// Any other outcome, such as a cancelled pick or null data, still answers the callback
			// with null so the page's chooser is released; after a success the field is already
			// null and this is skipped.
			if (filePathCallback != null) {
				filePathCallback.onReceiveValue(null);
				filePathCallback = null;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private File compressImage(File file) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int imageWidth = options.outWidth;
		int imageHeight = options.outHeight;
		System.out.println("  imageWidth = " + imageWidth + " imageHeight = " + imageHeight);
		
		// 按长宽各90dp计算采样率
		int widthSample = (int)(imageWidth / (displayMetrics.density * 90.0F));
		int heightSample = (int)(imageHeight / (displayMetrics.density * 90.0F));
		System.out.println("widthSample = " + widthSample + " heightSample = " + heightSample);
		
		// Example: a 3000x2000 image on a density-3.0 screen gives a 270 px target, so the samples
		// are 11 and 7 and inSampleSize is 11; the decoder rounds that down to 8, which yields
		// 375x250.
		options.inSampleSize = widthSample >= heightSample ? widthSample : heightSample ;
		
		// 完整解析图片返回Bitmap
		options.inJustDecodeBounds = false;
		Bitmap newBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		System.out.println("newBitmap.size = " + newBitmap.getRowBytes() * newBitmap.getHeight());
		// 保存图片
		File path = file.getParentFile();
		// Written next to the source image under a fixed name, replacing any earlier upload.png in
		// that folder.
		File saveFile = new File(path, "upload.png");
		try {
			if (newBitmap.compress(Bitmap.CompressFormat.PNG, 50, new FileOutputStream(saveFile))) {
				System.out.println("保存图片成功");
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The path is returned even when writing failed.
		return saveFile;
	}

	
	@Override
	public void onLoadData() {
		// 不需要加载数据
	}

	@Override
	public void onResume() {
		super.onResume();
		// Lifecycle calls are passed on so the page's processing pauses while the activity is in
		// the background.
		webView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	public void onDestroy() {
		// The WebView is detached from the layout before destroy, so the destroyed view is no
		// longer in the hierarchy.
		rootLayout.removeView(webView);
		webView.removeAllViews();
		webView.destroy();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Back always finishes the activity instead of going back in WebView history; with
			// back_main set, MainActivity is started first.
			if (getIntent().getBooleanExtra("back_main", false))
				startActivity(new Intent(BrowserAssistActivity.this, MainActivity.class));
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
	
	// 供webView调用的接口
	class QuestionnaireInterface {
		// 当点击js语句,即调用下面的方法,从而将数据返回
		@JavascriptInterface
		public void onHandleResult(final String result) {
			// Called on the WebView's bridge thread; the result is handled on the main thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// "1" means success: RESULT_OK goes to the caller and the page closes. Any
					// other value, including null, shows a retry toast and keeps the page open.
					if ("1".equals(result)) {
						Intent intent = new Intent();
						setResult(RESULT_OK, intent);
						finish();
					} else {
						showToast(BrowserAssistActivity.this, "提交失败,请重试", Toast.LENGTH_SHORT);
					}
				}
			});
		}
	}
}
