/*
 * Handles the BrowserActivity title bar. Back steps through the web view's history before leaving
 * the page. Share passes the page's title, text, picture and url to ShareUtils. The project button
 * opens the project conversation screen.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.activity.research.EconConversationProjectActivity;
import com.fenvorio.neurology.util.ShareUtils;

/**
 * 通用网页标题栏：返回、分享、项目交流
 */
class BrowserActivityClickListener implements View.OnClickListener {

	final BrowserActivity activity;

	BrowserActivityClickListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			// 网页能后退就先后退，否则关闭页面
			if (activity.webView.canGoBack()) {
				activity.webView.goBack();
			} else {
				// With back_main set to true, MainActivity is started before finishing, so leaving
				// the page lands on the main screen. Without it the page simply finishes.
				if (activity.getIntent().getBooleanExtra("back_main", false)) {
					activity.startActivity(new Intent(activity, MainActivity.class));
				}
				activity.finish();
			}
		} else if (v == activity.shareButton) {
			ShareUtils.share(activity, activity.titleText, activity.infoText,
					activity.picUrl, activity.url, 1);
		} else if (v == activity.projectTall) {
			// 进入项目交流，清除未读标记
			activity.pointSelect.setVisibility(View.GONE);
			Intent intent = new Intent(activity,
					EconConversationProjectActivity.class);
			// The page's itemId is passed as the project id of the conversation screen.
			intent.putExtra("KEY_PROJECT_ID", activity.itemId);
			activity.startActivity(intent);
		}
	}
}
