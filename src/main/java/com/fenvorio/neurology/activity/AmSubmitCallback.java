/*
 * Handles the reply to saving a morning slot. On success the activity closes, and the reply's
 * message is shown either way.
 */
package com.fenvorio.neurology.activity;

import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class AmSubmitCallback extends ResultListener {
	final SetClinicTimeAddressAmClickListener activity;
	AmSubmitCallback(SetClinicTimeAddressAmClickListener listener) {
		activity = listener;
	}
	@Override
	public void handleBean(BaseBean baseBean) {
		if ("true".equals(baseBean.getSuccess())) {
			activity.activity.finish();
		}
		// Runs after finish on success as well, so the message still appears while the screen
		// closes.
		activity.activity.showToast(activity.activity, baseBean.getContent(), Toast.LENGTH_SHORT);
	}
}
