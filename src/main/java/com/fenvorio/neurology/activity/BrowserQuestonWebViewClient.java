/*
 * WebViewClient for BrowserQuestonActivity. The stored activity is not read; the override works
 * only on the WebView it is given.
 */
package com.fenvorio.neurology.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 问卷页面内的链接都在本WebView中打开
 */
class BrowserQuestonWebViewClient extends WebViewClient {

	final BrowserQuestonActivity activity;

	BrowserQuestonWebViewClient(BrowserQuestonActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells the WebView the load is already handled here, so no link is handed
		// to an outside browser.
		return true;
	}
}
