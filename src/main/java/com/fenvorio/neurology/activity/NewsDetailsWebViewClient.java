/*
 * Keeps link navigation inside the news WebView: each requested URL is loaded into the same view,
 * and returning true stops the system from handling it elsewhere.
 */
package com.fenvorio.neurology.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsDetailsWebViewClient extends WebViewClient {
	final NewsInfoDetailsBrowserActivity activity;

	NewsDetailsWebViewClient(NewsInfoDetailsBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
