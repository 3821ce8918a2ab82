/*
 * Handles the reject-reply result. It toasts the server message, and on success returns RESULT_OK
 * with the activity's gotoFragment value in the "gotofragment" extra, then closes.
 */
package com.fenvorio.neurology.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * @Description: 拒绝患者的结果，成功后返回
 */
class OutPatientReplyCallback extends ResultListener {

	final ManageOutPantientActivity activity;

	OutPatientReplyCallback(ManageOutPantientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		super.handleBean(bean);
		// Expects a non-null bean, and its content is toasted whether or not the reply succeeded.
		activity.showToast(activity, bean.getContent(), Toast.LENGTH_SHORT);
		if ("true".equals(bean.getSuccess())) {
			Intent intent = new Intent();
			intent.putExtra("gotofragment", activity.gotoFragment);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
