/*
 * Handles the reply of the save task run from the start-consultation page, reaching that page
 * through the click listener. The server text is always toasted, and the page closes only when
 * success is the string "true".
 */
package com.fenvorio.neurology.activity.econindex;

import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 发起会诊的保存结果：提示服务端信息，成功后关闭页面
 */
class ConsultationStartCallback extends ResultListener {

	final StartActivityClickListener listener;

	ConsultationStartCallback(StartActivityClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void handleBean(BaseBean bean) {
		listener.activity.showToast(listener.activity, bean.getContent(), Toast.LENGTH_SHORT);
		if ("true".equals(bean.getSuccess())) {
			listener.activity.finish();
		}
	}
}
