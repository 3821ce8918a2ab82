/*
 * Keeps navigation inside the case details web view, except for tel: links, which open the phone
 * dialer prefilled with the number.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DifficultCasesDetailsWebClient extends WebViewClient {

	final DifficultCasesDetailsActivity activity;

	DifficultCasesDetailsWebClient(DifficultCasesDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		// The scheme check ignores case, so TEL: links also dial, and returning true tells the
		// WebView that the app handled the URL itself.
		if ("tel".equalsIgnoreCase(uri.getScheme())) {
			Intent dial = new Intent(Intent.ACTION_DIAL);
			dial.setData(uri);
			activity.startActivity(dial);
		} else {
			view.loadUrl(url);

		}
		return true;
	}

}
