/*
 * Handles the reply to the morning slot's delete task. Success closes the activity; failure keeps
 * it open and shows the reply's message.
 */
package com.fenvorio.neurology.activity;

import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class AmSaveCallback extends ResultListener {
	final SetClinicTimeAddressAmClickListener activity;
	AmSaveCallback(SetClinicTimeAddressAmClickListener listener) {
		activity = listener;
	}
	@Override
	public void handleBean(BaseBean baseBean) {
		if ("true".equals(baseBean.getSuccess())) {
			activity.activity.finish();
		} else {
			activity.activity.showToast(activity.activity, baseBean.getContent(), Toast.LENGTH_SHORT);
		}
	}
}
