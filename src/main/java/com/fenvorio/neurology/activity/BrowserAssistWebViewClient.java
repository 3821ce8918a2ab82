/*
 * Keeps link navigation inside the assist browser's WebView; finished pages get only the default
 * handling.
 */
package com.fenvorio.neurology.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserAssistWebViewClient extends WebViewClient {

    final BrowserAssistActivity activity;

    BrowserAssistWebViewClient(BrowserAssistActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView the host has handled the URL, so the loadUrl call above
        // does the navigating.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

}
