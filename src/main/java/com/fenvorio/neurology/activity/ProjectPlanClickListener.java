/*
 * Click handling for the questionnaire plan screen. Back and out both finish the activity, and the
 * date text opens a picker. Add gathers the plan type, plan time, chosen question ids and send
 * type into activity fields, then shows the send dialog. These are the fields
 * ProjectPlanSubmitListener passes to SaveQuestionTask, so they must be filled here first.
 */
package com.fenvorio.neurology.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.bean.QuestionBean;

class ProjectPlanClickListener implements View.OnClickListener {

	final ProjectPlanQuestionActivity activity;

	ProjectPlanClickListener(ProjectPlanQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.dateTextView) {
			activity.showDatePicker();
		} else if (v == activity.outButton) {
			activity.finish();
		} else if (v == activity.addButton) {
			// 提交到服务器
			if ("jczl".equals(activity.projectMainId)) {
				activity.planTime = activity.dateTextView.getText().toString();
				// 判断是哪个radio选中
				if (activity.shouRadio.isChecked()) {
					activity.planType = "首诊";
				} else if (activity.fuRadio.isChecked()) {
					activity.planType = "复诊";
				} else if (activity.suifRadio.isChecked()) {
					activity.planType = "随访";
				} else if (activity.zhuyuanRadio.isChecked()) {
					activity.planType = "住院";
				}
			} else {
				// An empty project main id clears plan type and time; any other id besides jczl
				// keeps whatever values they already hold.
				if ("".equals(activity.projectMainId)) {
					activity.planType = "";
					activity.planTime = "";
				}
			}
			StringBuffer questionBuffer = new StringBuffer();
			for (QuestionBean bean : activity.questionList) {
				if (bean.isOnclick()) {
					questionBuffer.append(bean.getQuessionId()).append(",");
				}
			}
			// Ids are joined with a trailing comma that is then cut off, so selected ids 4 and 9
			// give "4,9".
			if (questionBuffer.length() > 0) {
				activity.questionIds = questionBuffer.substring(0, questionBuffer.length() - 1);
				// Send type is projectId when the main id is empty or jczl, and the main id itself
				// otherwise.
				if (!TextUtils.isEmpty(activity.projectMainId)) {
					if ("jczl".equals(activity.projectMainId)) {
						activity.sendType = activity.projectId;
					} else {
						activity.sendType = activity.projectMainId;
					}
				} else {
					activity.sendType = activity.projectId;
				}
				activity.showSendDialog();
			} else {
				// With nothing selected, the ids are reset and the send dialog is not shown.
				activity.questionIds = "";
				activity.showToast(activity, "请选择问卷", Toast.LENGTH_SHORT);
			}
		}
	}
}
