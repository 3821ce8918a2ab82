/*
 * Toasts the server message after saving plans. When success is "true" it ends the screen with
 * RESULT_OK and an empty Intent; otherwise the screen stays open.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 保存计划的回调，成功后返回上一页并刷新计划列表
 */
class PlanSaveCallback extends ResultListener {

	final ProjectPlanAddActivity activity;

	PlanSaveCallback(ProjectPlanAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// A null result shows no toast and keeps the screen open.
		if (bean == null) {
			return;
		}
		activity.showToast(activity, bean.getContent(), Toast.LENGTH_SHORT);
		if ("true".equals(bean.getSuccess())) {
			activity.setResult(ProjectPlanAddActivity.RESULT_OK, new Intent());
			activity.finish();
		}
	}
}
