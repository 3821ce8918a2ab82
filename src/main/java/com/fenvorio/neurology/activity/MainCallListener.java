/*
 * An ActionListener whose start action dials the fixed service number through BrowserUtils; stop
 * does nothing.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.callback.ActionListener;
import com.fenvorio.neurology.util.BrowserUtils;

/**
 * @Description: 拨打电话
 */
class MainCallListener implements ActionListener {

	final MainActivity activity;

	MainCallListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// The same number appears in MainClickListener's prompt text, so change both together.
		BrowserUtils.dial(activity, "400-555-0100");
	}

	@Override
	public void onStop() {

	}
}
