/*
 * Handles the reply to saving an afternoon slot. Success closes the activity, and the message is
 * shown either way.
 */
package com.fenvorio.neurology.activity;

import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class PmSubmitCallback extends ResultListener {
	final PmClickListener activity;
	PmSubmitCallback(PmClickListener listener) {
		activity = listener;
	}
	@Override
	public void handleBean(BaseBean baseBean) {
		if ("true".equals(baseBean.getSuccess())) {
			activity.activity.finish();
		}
		activity.activity.showToast(activity.activity, baseBean.getContent(), Toast.LENGTH_SHORT);
	}
}
