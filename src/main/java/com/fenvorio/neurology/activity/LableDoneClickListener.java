/*
 * Collects the labels marked shown into comma-joined id and name strings, then acts by where the
 * screen was opened from: ManageItemActivity saves them through SaveLabelsTask,
 * ManageReqPatientActivity returns them at once with result code 1, and MyManageFragment returns
 * code 10 when none are chosen or code 1 with the strings. A null or other fromActivity does
 * nothing.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.bean.LableBean;
import com.fenvorio.neurology.task.SaveLabelsTask;

import java.util.Iterator;

class LableDoneClickListener implements View.OnClickListener {
	
	/**所在的模块*/
	final LableActivity activity;
	
	LableDoneClickListener(LableActivity activity){
		this.activity = activity;
	}

	
	/**
	 * 点击事件
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// 获取参数值
		final String patientId = activity.getIntent().getStringExtra("patientId");
		// Each chosen label appends its value and a comma, so labels with ids 3 and 7 give "3,7,".
		final StringBuffer tagName = new StringBuffer();
		final StringBuffer tagID = new StringBuffer();
		Iterator<LableBean> iterator = activity.lables.iterator();
		synchronized (iterator) {
			while (iterator.hasNext()) {
				LableBean beanl = iterator.next();
				if (beanl.isShow()) {
					tagID.append(beanl.getId()).append(",");
					tagName.append(beanl.getLabelName()).append(",");
				}
			}
		}
		
		// 跳转到不同的页面
		if (activity.fromActivity != null) {
			// 如果来自新建项目
			if ("ManageItemActivity".equals(activity.fromActivity) || "ManageItemActivity" == activity.fromActivity) {
				// 未选中任何标签
				if (tagName.length() <= 0) {
					// With nothing chosen the selection is cleared and no save task runs.
					activity.selectedIds = "";
					activity.selectedNames = "";
					activity.showToast(activity, "", Toast.LENGTH_SHORT);
					return;
				}
				// 获取标签之间用逗号分隔的字符串，并去掉后面一个逗号
				activity.selectedIds = tagID.substring(0, tagID.length() - 1).toString();
				activity.selectedNames = tagName.substring(0, tagName.length() - 1).toString();
				// LableSaveCallback returns selectedIds and selectedNames when the save succeeds,
				// so both must be set before execute.
				final SaveLabelsTask labelsTask = new SaveLabelsTask(activity, patientId, activity.selectedIds);
				labelsTask.setListener(new LableSaveCallback(this));
				labelsTask.execute();
			// 来自申请联系人的标签 
			} else if ("ManageReqPatientActivity".equals(activity.fromActivity)
					|| "ManageReqPatientActivity" == activity.fromActivity) {
				// Unlike the ManageItemActivity branch, an empty choice is still returned, as
				// empty strings.
				if (tagName.length() <= 0) {
					activity.selectedIds = "";
					activity.selectedNames = "";
				} else {
					activity.selectedIds = tagID.substring(0, tagID.length() - 1).toString();
					activity.selectedNames = tagName.substring(0, tagName.length() - 1).toString();
				}

				// 返回到上一个界面，进行标签显示
				final Intent intent = new Intent();
				intent.putExtra("tasgID", activity.selectedIds);
				intent.putExtra("lableName", activity.selectedNames);
				activity.setResult(1, intent);
				activity.finish();
			// 进入到我的management中进行标签的筛选
			} else if ("MyManageFragment".equals(activity.fromActivity)
					|| "MyManageFragment" == activity.fromActivity) {
				// 未选择任何标签
				if (tagName.length() <= 0) {
					// Result code 10 with no extras tells the caller nothing was chosen.
					final Intent intent = new Intent();
					activity.setResult(10, intent);
					activity.finish();
				// 若是选择了任何的标签
				} else {
					final String tagIDStr = tagID.substring(0, tagID.length() - 1).toString();
					final String tagNameStr = tagName.substring(0, tagName.length() - 1).toString();
					final Intent intent = new Intent();
					// If the joined ids are empty, the screen stays open with no result set.
					if (!TextUtils.isEmpty(tagIDStr)){
						intent.putExtra("tasgID", tagIDStr);
						intent.putExtra("lableName", tagNameStr);
						activity.setResult(1, intent);
						activity.finish();
					}
				}
			}
		}
	}
	
}
