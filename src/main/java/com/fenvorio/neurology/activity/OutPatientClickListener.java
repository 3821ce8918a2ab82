/*
 * Handles the back and done buttons on the rejection-reason screen. Done trims the typed reason,
 * stores it in activity.content and sends a reject reply through PatientReplyTask, with
 * OutPatientReplyCallback handling the result.
 */
package com.fenvorio.neurology.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.task.PatientReplyTask;

/**
 * @Description: 拒绝原因页：返回、完成
 */
class OutPatientClickListener implements View.OnClickListener {

	final ManageOutPantientActivity activity;

	OutPatientClickListener(ManageOutPantientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.doneButton) {
			activity.content = activity.contentEdit.getText().toString().trim();
			// A blank or whitespace-only reason is refused with a toast, and nothing is sent.
			if (TextUtils.isEmpty(activity.content)) {
				activity.showToast(activity, "请输入拒绝原因", Toast.LENGTH_SHORT);
				return;
			}
			// operate "2"：拒绝
			PatientReplyTask task = new PatientReplyTask(activity, "2", activity.doctorPatientId,
					activity.content);
			// A progress indicator shows while the reply is being sent.
			task.setShowProgress(true);
			task.setListener(new OutPatientReplyCallback(activity));
			task.execute();
		}
	}
}
