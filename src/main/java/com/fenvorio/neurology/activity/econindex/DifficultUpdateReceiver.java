/*
 * Listens for the my-difficult-cases update broadcast and reloads the activity's list in my-cases
 * mode. Paging and totals are reset to the first page before a list task runs without a progress
 * dialog. Its result goes to DifficultUpdateCallback.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.task.IntractableCaseListTask;

/**
 * 疑难病历列表更新广播
 */
class DifficultUpdateReceiver extends BroadcastReceiver {

	final DifficultCasesActivity activity;

	DifficultUpdateReceiver(DifficultCasesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("ACTION_UPDATE_MYDIFFICULT_LIST_ITEM".equals(intent.getAction())) {
			// 当执行下面代码的时候，重新调用加载方法和添加返回值，以刷新界面
			activity.caseType = "my";
			// 我的病例按登录医生查，同请求 101 的返回
			activity.userId = EconApplication.getInstance().getDoctor().getId();
			// Paging state is reset so the reload replaces the list: the refresh flag is set, the
			// record count goes to 0 and the page goes to 1.
			activity.adapter.setShowVisibleRange(true);
			activity.isRefresh = true;
			activity.totalRecords = 0;
			activity.page = 1;
			// The task reuses the activity's current keyword, sort field and department, so only
			// the case type and user change from the previous query.
			IntractableCaseListTask task = new IntractableCaseListTask(
					activity, activity.keyword, activity.sortField, 0,
					activity.userId, activity.deptId, activity.caseType);
			task.setShowProgress(false);
			task.setListener(new DifficultUpdateCallback(this));
			task.execute();
		}
	}
}
