/*
 * Finishes the send-history screen when its back image is clicked. Clicks on any other view using
 * this listener are ignored.
 */
package com.fenvorio.neurology.activity;

import android.view.View;

/**
 * @Description: 发送历史页返回
 */
class HistoryBackClickListener implements View.OnClickListener {

	final ManageSendMessageHistory activity;

	HistoryBackClickListener(ManageSendMessageHistory activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backImage) {
			activity.finish();
		}
	}
}
