/*
 * Asks the consultation list page to reload its own list whenever any intent reaches this
 * receiver. The intent's contents are ignored.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 会诊列表更新广播（新会诊申请发出后）：从第一页重新加载我的会诊
 */
class ConsultationListReceiver extends BroadcastReceiver {

	final GroupConsultationActivity activity;

	ConsultationListReceiver(GroupConsultationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.reloadMyDiagnoses();
	}
}
