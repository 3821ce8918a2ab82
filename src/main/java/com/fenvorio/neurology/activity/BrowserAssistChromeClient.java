/*
 * Chrome client for BrowserAssistActivity. It shows a waiting string in the title while the page
 * loads and the page title at 100, and it answers a page's file input by opening the image
 * gallery. The three openFileChooser overloads all end in the three-argument one, which stores the
 * WebView's callback on the activity so the activity's result handling can complete it.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenvorio.neurology.R;

/**
 * 辅助诊疗网页：标题进度，以及网页里选择图片上传
 */
class BrowserAssistChromeClient extends WebChromeClient {

	final BrowserAssistActivity activity;

	BrowserAssistChromeClient(BrowserAssistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The text is reset on every progress event and replaced by the title only at 100, so a
		// new navigation shows the waiting text again.
		activity.tvCernnText.setText(activity.getString(R.string.pleaseLaterStr));
		// Activity.setProgress uses a 0 to 10000 scale, so the WebView's 0 to 100 is multiplied by
		// 100. For example, 50 becomes 5000, which is half.
		activity.setProgress(newProgress * 100);
		if (newProgress == 100) {
			activity.tvCernnText.setText(activity.title);
		}
	}

	/**
	 * 网页 input file 选图，结果在 onActivityResult(REQUEST_PICK_IMAGE) 里压缩后交回
	 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
			String capture) {
		// The callback is stored before the picker starts. acceptType and capture are not read, so
		// the gallery of images always opens.
		activity.filePathCallback = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent,
				BrowserAssistActivity.REQUEST_PICK_IMAGE);
	}

	/**
	 * The shorter signatures fill in empty strings and delegate, so all three behave the same.
	 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		openFileChooser(uploadMsg, acceptType, "");
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		openFileChooser(uploadMsg, "", "");
	}
}
