/*
 * Routes clicks on the label screen by comparing the view with the activity's back, add, OK and
 * cancel views. OK validates the name and sends an add or rename request.
 */
package com.fenvorio.neurology.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.task.LabelUpdateTask;

/**
 * @Description: 标签管理：返回、添加、添加与改名对话框按钮
 */
class SetLableClickListener implements View.OnClickListener {

	final SetLableActivity activity;

	SetLableClickListener(SetLableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backView) {
			activity.finish();
		} else if (v == activity.addView) {
			activity.showAddDialog();
		} else if (v == activity.okButton) {// 保存新标签或新名称
			String name = activity.nameEdit.getText().toString().trim();
			// A blank or whitespace-only name keeps the dialog open and shows a prompt.
			if (TextUtils.isEmpty(name)) {
				activity.showToast(activity, "请输入标签名称", Toast.LENGTH_SHORT);
				return;
			}
			activity.dismissRenameDialog();
			// currentLable is null when the dialog was opened by add; otherwise its id is sent so
			// that label is renamed.
			LabelUpdateTask task = activity.currentLable == null ? new LabelUpdateTask(activity, name)
					: new LabelUpdateTask(activity, activity.currentLable.getId(), name);
			task.setListener(new SetLableChangeCallback(activity));
			task.execute();
		} else if (v == activity.cancelButton) {
			activity.dismissRenameDialog();
		}
	}
}
