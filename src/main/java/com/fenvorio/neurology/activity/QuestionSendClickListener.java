/*
 * Handles the buttons of QuestionSendActivity. Back closes it, send pushes the current
 * questionnaire to every selected patient through SaveQuestionPushTask, and the label area opens
 * QuestionRequestLable for the current question. Sending needs a non-empty questionId and at least
 * one selected patient; otherwise a toast is shown and nothing is sent.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.task.SaveQuestionPushTask;

class QuestionSendClickListener implements View.OnClickListener {

    private final QuestionSendActivity activity;

    QuestionSendClickListener(final QuestionSendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.backButton) {
            activity.finish();
        }
        else if (v == activity.sendButton) // 发送
        {
            // TextUtils.isEmpty treats null and an empty string alike, so both fall through to the
            // final toast.
            if (!TextUtils.isEmpty(activity.questionId)) {
                // 接收方id
                StringBuffer patientIds = new StringBuffer();
                for (Patient p : activity.patients) {
                    if (p.isSelected()) {
                        patientIds.append(p.getPatientId()).append(",");
                    }
                }
                // Each selected ID adds a trailing comma, so a real ID list is at least 2
                // characters long. For example, patients 12 and 40 give "12,40,", which is trimmed
                // to "12,40".
                if (patientIds.length() > 1) {
                    // 去掉最后一个逗号(,)
                    String recipientIds = patientIds.substring(0, patientIds.length() - 1);
                    SaveQuestionPushTask task = new SaveQuestionPushTask(activity, activity.questionId, recipientIds, null);
                    // The progress flag is set before execute so that it applies to this run; the
                    // task's last argument is null.
                    task.setShowProgress(true);
                    task.execute();
                }
                else {
                    activity.showToast(activity, "请选择患者", Toast.LENGTH_SHORT);
                }
            }
            else {
                activity.showToast(activity.getApplicationContext(), "请重新选择问卷", Toast.LENGTH_SHORT);
            }
        }
        else if (v == activity.labelLayout) // 点击了标签布局,跳转到标签选择页面
        {
            Intent intent = new Intent(activity, QuestionRequestLable.class);
            // questionId is forwarded as it is, even when it is empty or null.
            intent.putExtra("question_id", activity.questionId);
            activity.startActivity(intent);
        }
    }
}
