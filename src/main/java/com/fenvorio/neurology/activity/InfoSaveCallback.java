/*
 * Handles the server reply to saving on the info screen. A null reply is ignored; otherwise the
 * reply text is toasted and, only when success is "true", the screen finishes with RESULT_OK (-1)
 * and KEY_BOOLEAN set to true.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class InfoSaveCallback extends ResultListener {

	final ManagePatientCaseHistoryInfoActivity activity;

	InfoSaveCallback(ManagePatientCaseHistoryInfoActivity informationActivity) {
		activity = informationActivity;
	}

	@Override
	public void handleBean(BaseBean result) {
		if (result == null) {
			return;
		}

		activity.showToast(activity, result.getContent(), Toast.LENGTH_SHORT);
		if ("true".equals(result.getSuccess())) {
			Intent intent = new Intent();
			intent.putExtra("KEY_BOOLEAN", true);
			activity.setResult(-1, intent);
			activity.finish();
		}
	}
}
