/*
 * Shows a WebView's page-load progress on the browser screen. While loading, the title text shows
 * a wait message and the window progress moves; at 100 the saved page title comes back.
 */
package com.fenvorio.neurology.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenvorio.neurology.R;

class BrowserChromeClient extends WebChromeClient {

    final BrowserActivity activity;

    BrowserChromeClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.tvCernnText.setText(activity.getString(R.string.pleaseLaterStr));//设置浏览器标题
        // newProgress runs from 0 to 100 and is multiplied by 100 before it is passed on; for
        // example, 45 becomes 4500.
        activity.setProgress(newProgress * 100);//设置滚动条
        if (newProgress == 100) {
            activity.tvCernnText.setText(activity.title);
        }
    }
}
