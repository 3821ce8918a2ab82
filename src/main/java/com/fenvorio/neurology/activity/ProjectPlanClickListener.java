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
		} else if (v == activity.dateText) {
			activity.showDatePicker();
		} else if (v == activity.cancelButton) {
			activity.finish();
		} else if (v == activity.sendButton) {
			// 提交到服务器
			if ("".equals(activity.selectMode)) {
				activity.remark = activity.dateText.getText().toString();
				// 判断是哪个radio选中
				if (activity.radio1.isChecked()) {
					activity.radioValue = "";
				} else if (activity.radio2.isChecked()) {
					activity.radioValue = "";
				} else if (activity.radio3.isChecked()) {
					activity.radioValue = "";
				} else if (activity.radio4.isChecked()) {
					activity.radioValue = "";
				}
			} else {
				if ("".equals(activity.selectMode)) {
					activity.radioValue = "";
					activity.remark = "";
				}
			}
			StringBuffer questionBuffer = new StringBuffer();
			for (QuestionBean bean : activity.questionList) {
				if (bean.isOnclick()) {
					questionBuffer.append(bean.getQuessionId()).append("");
				}
			}
			if (questionBuffer.length() > 0) {
				activity.questionIds = questionBuffer.substring(0, questionBuffer.length() - 1);
				if (!TextUtils.isEmpty(activity.typeOverride)) {
					if ("".equals(activity.typeOverride)) {
						activity.sendType = activity.defaultType;
					} else {
						activity.sendType = activity.typeOverride;
					}
				} else {
					activity.sendType = activity.defaultType;
				}
				activity.showSendDialog();
			} else {
				activity.questionIds = "";
				activity.showToast(activity, "", Toast.LENGTH_SHORT);
			}
		}
	}
}
