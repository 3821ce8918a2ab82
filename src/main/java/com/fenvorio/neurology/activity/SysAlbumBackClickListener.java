/*
 * Closes the album list screen when its back button is clicked; clicks on any other view do
 * nothing.
 */
package com.fenvorio.neurology.activity;

import android.view.View;

/**
 * 相册列表返回
 */
class SysAlbumBackClickListener implements View.OnClickListener {

	final SysAlbumShowActivity activity;

	SysAlbumBackClickListener(SysAlbumShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		}
	}
}
