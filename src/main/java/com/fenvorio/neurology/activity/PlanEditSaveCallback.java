/*
 * After a plan save, toasts the server message and, on success, returns RESULT_OK with an empty
 * intent and closes the editor.
 */
package com.fenvorio.neurology.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 保存成功后返回，计划列表重新加载
 */
class PlanEditSaveCallback extends ResultListener {
	final ManagePatientClassProjectEdit activity;

	PlanEditSaveCallback(ManagePatientClassProjectEdit activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// Expects a non-null bean, since getContent is called on it directly.
		activity.showToast(activity, bean.getContent(), Toast.LENGTH_SHORT);
		if ("true".equals(bean.getSuccess())) {
			activity.setResult(Activity.RESULT_OK, new Intent());
			activity.finish();
		}
	}
}
