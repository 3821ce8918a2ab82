/*
 * Handles the server reply to saving a case history on the add-info screen: it toasts the reply
 * text and, only when success is the string "true", returns to the caller.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class AddInfoSaveCallback extends ResultListener {

	final ManagePatientCaseHistoryAddInfoActivity activity;

	AddInfoSaveCallback(
			ManagePatientCaseHistoryAddInfoActivity addInfoActivity) {
		activity = addInfoActivity;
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
			// -1 is RESULT_OK, and the KEY_BOOLEAN extra set to true travels with it.
			activity.setResult(-1, intent);
			activity.finish();
		}
	}
}
