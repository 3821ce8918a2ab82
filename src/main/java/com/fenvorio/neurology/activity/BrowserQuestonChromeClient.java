/*
 * Keeps the questionnaire page's title text in step with WebView loading progress.
 */
package com.fenvorio.neurology.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenvorio.neurology.R;

class BrowserQuestonChromeClient extends WebChromeClient {

	final BrowserQuestonActivity activity;

	BrowserQuestonChromeClient(BrowserQuestonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// 加载中显示“请稍候”，加载完成后显示标题
		activity.tvCernnText.setText(activity.getString(R.string.pleaseLaterStr));
		// Each event first resets the text, so only a callback reporting exactly 100 leaves the
		// title showing.
		if (newProgress == 100) {
			activity.tvCernnText.setText(activity.title);
		}
	}
}
