/*
 * Handles the bulk-SMS screen: back, toggling the selection of every loaded patient, clearing the
 * text, and sending. Sending needs non-empty text and at least one selected patient. It joins the
 * selected patient ids with commas and runs SendToPatientTask, whose result goes to
 * SendToPatientCallback.
 */
package com.fenvorio.neurology.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.task.SendToPatientTask;

/**
 * @Description: 群发短信页的点击：返回、全选、清除、发送
 */
class ManageSendMessageClickListener implements View.OnClickListener {

	final ManageSendMessageActivity activity;

	ManageSendMessageClickListener(ManageSendMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backImage) {
			activity.finish();
		} else if (v == activity.selectAllText) { // 全选 / 取消全选
			// Flips one flag, applies it to every patient in the loaded list, then relabels the
			// button to match.
			activity.selectAll = !activity.selectAll;
			for (Patient p : activity.patients) {
				p.setSelected(activity.selectAll);
			}
			activity.selectAllText.setText(activity.selectAll ? "取消全选" : "全选");
			activity.patientAdapter.notifyDataSetChanged();
		} else if (v == activity.clearImage) { // 清除
			activity.messageEdit.setText("");
		} else if (v == activity.sendButton) { // 发送
			String content = activity.messageEdit.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				activity.showToast(activity, "请输入短信内容", Toast.LENGTH_SHORT);
				return;
			}
			// 接收方id
			StringBuffer patientIds = new StringBuffer();
			for (Patient p : activity.patients) {
				if (p.isSelected()) {
					patientIds.append(p.getPatientId()).append(",");
				}
			}
			if (patientIds.length() == 0) {
				activity.showToast(activity, "请选择患者", Toast.LENGTH_SHORT);
				return;
			}
			// 去掉最后一个逗号(,)
			String ids = patientIds.substring(0, patientIds.length() - 1);
			SendToPatientTask task;
			// With select-all on, flag "1" is sent together with the screen's filter values: name,
			// tags, page, entityName, age range, sex and project. Otherwise flag "0" sends only
			// the listed ids.
			if (activity.selectAll) {
				// 全选时连同筛选条件一起发送，由服务端发给符合条件的全部患者
				task = new SendToPatientTask(activity, ids, "1", content, activity.patientName,
						activity.tagIds, activity.currentPage, activity.entityName,
						activity.beginAge, activity.endAge, activity.sex, activity.projectId);
			} else {
				task = new SendToPatientTask(activity, ids, "0", content);
			}
			task.setShowProgress(true);
			task.setListener(new SendToPatientCallback(activity));
			task.execute();
		}
	}
}
