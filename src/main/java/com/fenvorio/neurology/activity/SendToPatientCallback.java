/*
 * After the base handling, toasts the server message for a bulk send and closes the screen only
 * when success is "true".
 */
package com.fenvorio.neurology.activity;

import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * @Description: 群发短信结果，成功后关闭页面
 */
class SendToPatientCallback extends ResultListener {

	final ManageSendMessageActivity activity;

	SendToPatientCallback(ManageSendMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		super.handleBean(bean);
		activity.showToast(activity, bean.getContent(), Toast.LENGTH_SHORT);
		// Any other value, including null, keeps the screen open so the send can be tried again.
		if ("true".equals(bean.getSuccess())) {
			activity.finish();
		}
	}
}
