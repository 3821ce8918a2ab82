/*
 * Closes the message activity when its back icon is clicked; other views are ignored.
 */
package com.fenvorio.neurology.activity;

import android.view.View;

/**
 * @Description: activity相关响应
 */
class ManageCommMsgClickListener implements View.OnClickListener {

	final ManageCominMessageActivity activity;

	ManageCommMsgClickListener(ManageCominMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backIcon) { // 返回
			activity.finish();
		}
	}

}
