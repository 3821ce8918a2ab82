/*
 * Reports the page-load progress of the case details web view: a wait message goes into the title,
 * the activity's progress bar is driven, and the case title returns once loading completes.
 */
package com.fenvorio.neurology.activity.econindex;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenvorio.neurology.R;

class DifficultCasesDetailsChromeClient extends WebChromeClient {

	final DifficultCasesDetailsActivity activity;

	DifficultCasesDetailsChromeClient(DifficultCasesDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.titleText.setText(activity
				.getString(R.string.pleaseLaterStr));
		// Scales the web view's 0–100 progress to the activity's 0–10000 progress range, so 45
		// becomes 4500.
		activity.setProgress(newProgress * 100);
		if (newProgress == 100) {
			activity.titleText
					.setText(R.string.clinic_difficult_case);
		}
	}

}
