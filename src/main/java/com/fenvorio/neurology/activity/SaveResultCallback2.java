/*
 * Receives the save result for a CaseInfoClickListener's activity and always toasts the server's
 * message. Only when success is the string "true" does it return caseInfo and diagnosis under
 * "caseinfo" and "casezhengd" with result code 1, then finish.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class SaveResultCallback2 extends ResultListener {

	final CaseInfoClickListener host;

	SaveResultCallback2(CaseInfoClickListener callbackHost) {
		host = callbackHost;
	}

	@Override
	public void handleBean(BaseBean bean) {
		host.activity.showToast(host.activity, bean.getContent(), Toast.LENGTH_SHORT);
		if ("true".equals(bean.getSuccess())) {
			Intent intent = new Intent();
			intent.putExtra("caseinfo", host.activity.caseInfo);
			intent.putExtra("casezhengd", host.activity.diagnosis);
			host.activity.setResult(1, intent);
			host.activity.finish();
		}
	}
}
