/*
 * Single click listener for the news details screen. It identifies the clicked view by comparing
 * it with the activity's back, share, video image and PDF views, then acts using the article
 * fields the activity holds.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.util.BrowserUtils;
import com.fenvorio.neurology.util.ShareUtils;

class NewsDetailsClickListener implements View.OnClickListener {
	final NewsInfoDetailsBrowserActivity activity;

	NewsDetailsClickListener(NewsInfoDetailsBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			// The back_main extra, false when absent, decides whether MainActivity is started
			// before this screen finishes.
			boolean isMain = activity.getIntent().getBooleanExtra("back_main", false);
			// 需要时返回后先回到MainActivity
			if (isMain) {
				Intent intent = new Intent(activity, MainActivity.class);
				activity.startActivity(intent);
			}
			activity.finish();
		} else if (v == activity.shareButton) {
			// Shares the title, text, picture and page URL that a detail result or the launching
			// intent has already put on the activity.
			ShareUtils.share(activity, activity.title, activity.info, activity.picUrl, activity.url, 0);
		} else if (v == activity.videoImage) {
			BrowserUtils.openVideo(activity, activity.videoUrl);
		} else if (v == activity.pdfLayout) {
			BrowserUtils.openPdf(activity, activity.pdfUrl);
		}
	}
}
