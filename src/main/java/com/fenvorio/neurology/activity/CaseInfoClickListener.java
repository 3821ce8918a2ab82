package com.fenvorio.neurology.activity;

import android.view.View;

import com.fenvorio.neurology.task.UpdateCourseDiseaseTask;

/**
 * 编辑病情/诊断界面的点击监听：返回、完成（保存病情和诊断）
 */
class CaseInfoClickListener implements View.OnClickListener {

	final CaseHistoryCaseInfoActivity activity;

	CaseInfoClickListener(CaseHistoryCaseInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.shareButton) {
			// 把编辑的内容写回对应的字段，病情和诊断一起提交
			String content = activity.contentEdit.getText().toString();
			if ("1".equals(activity.todoType)) {
				activity.caseInfo = content;
			} else if ("2".equals(activity.todoType)) {
				activity.diagnosis = content;
			}
			UpdateCourseDiseaseTask task = new UpdateCourseDiseaseTask(activity,
					activity.itemId, activity.caseInfo, activity.diagnosis);
			task.setShowProgress(true);
			// The save result listener receives this click listener, not the activity.
			task.setListener(new SaveResultCallback2(this));
			task.execute();
		}
	}
}
