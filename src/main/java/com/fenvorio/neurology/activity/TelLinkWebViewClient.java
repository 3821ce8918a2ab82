/*
 * Intercepts every link in the browser's WebView: tel links, matched without regard to case, open
 * the phone dialer with the number filled in, and all other links load in the same WebView.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TelLinkWebViewClient extends WebViewClient {
	final BrowserActivity activity;

	TelLinkWebViewClient(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		// A URL with no scheme gives a null scheme, which fails this test and is loaded normally.
		if ("tel".equalsIgnoreCase(uri.getScheme())) {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(uri);
			activity.startActivity(intent);
		} else {
			view.loadUrl(url);
		}
		return true;

	}
}
