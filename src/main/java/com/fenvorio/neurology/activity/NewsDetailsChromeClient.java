/*
 * Mirrors WebView loading progress onto the news details screen. It shows a wait title while the
 * page loads and the news title once progress reaches 100.
 */
package com.fenvorio.neurology.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenvorio.neurology.R;

class NewsDetailsChromeClient extends WebChromeClient {

	final NewsInfoDetailsBrowserActivity activity;

	NewsDetailsChromeClient(NewsInfoDetailsBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.titleText.setText(activity.getString(R.string.pleaseLaterStr));
		// Activity progress runs from 0 to 10000, so the WebView's 0 to 100 value is scaled: 45
		// becomes 4500.
		activity.setProgress(newProgress * 100);
		if (newProgress == 100) {
			activity.titleText.setText(activity.getString(R.string.newsStr));
		}
	}
}
