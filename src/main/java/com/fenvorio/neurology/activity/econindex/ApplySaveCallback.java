/*
 * Handles the reply from the application save task and acts on the activity held by the click
 * listener that started it. The server message is always shown, and only a successful reply ends
 * the page.
 */
package com.fenvorio.neurology.activity.econindex;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 提交公开课申请的结果：成功后通知列表更新该项，返回 RESULT_OK 并关闭
 */
class ApplySaveCallback extends ResultListener {

	final OpenClassApplyClickListener listener;

	ApplySaveCallback(OpenClassApplyClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void handleBean(BaseBean bean) {
		listener.activity.showToast(listener.activity, bean.getContent(), Toast.LENGTH_SHORT);
		// Success means the literal string "true"; any other value, null included, keeps the page
		// open so the user can submit again.
		if ("true".equals(bean.getSuccess())) {
			listener.activity.sendBroadcast(new Intent("ACTION_UPDATE_OPENCLASS_LIST_ITEM"));
			listener.activity.setResult(Activity.RESULT_OK, new Intent());
			listener.activity.finish();
		}
	}
}
