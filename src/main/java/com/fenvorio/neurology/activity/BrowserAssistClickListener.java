/*
 * Handles the browser assist screen's back and share buttons. Back first steps through the
 * WebView's own history. When there is nothing left to go back to, it closes the screen, opening
 * MainActivity first if the launching intent set back_main. Share opens the assist history screen.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.activity.econindex.AssisthistoryActivity;

class BrowserAssistClickListener implements View.OnClickListener {

    final BrowserAssistActivity activity;

    BrowserAssistClickListener(BrowserAssistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.backButton) {
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
            } else if (activity.getIntent().getBooleanExtra("back_main", false)
                    && !activity.webView.canGoBack()) {
                // getBooleanExtra defaults to false, so an intent without back_main falls through
                // to a plain finish.
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.finish();
            }
        } else if (v == activity.shareButton) {
            Intent intent = new Intent(activity, AssisthistoryActivity.class);
            activity.startActivity(intent);
        }
    }
}
