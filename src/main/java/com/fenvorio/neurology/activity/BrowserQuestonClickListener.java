/*
 * Handles the questionnaire page's back button only; a click on any other view does nothing. It
 * mirrors the back logic of BrowserActivityClickListener.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;

/**
 * 问卷浏览页标题栏的返回按钮
 */
class BrowserQuestonClickListener implements View.OnClickListener {

	final BrowserQuestonActivity activity;

	BrowserQuestonClickListener(BrowserQuestonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			// 网页能后退就先后退，否则关闭页面
			if (activity.webView.canGoBack()) {
				activity.webView.goBack();
			} else {
				// With back_main true, MainActivity is started before this page finishes.
				if (activity.getIntent().getBooleanExtra("back_main", false)) {
					activity.startActivity(new Intent(activity, MainActivity.class));
				}
				activity.finish();
			}
		}
	}
}
