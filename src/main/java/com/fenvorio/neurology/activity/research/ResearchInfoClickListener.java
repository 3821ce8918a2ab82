/*
 * Handles clicks on the doctor info screen. Back closes the activity. Send reads the comment text;
 * when it is empty a short toast prompts for input, otherwise a SaveResearchCommentTask posts it
 * for activity.doctorId and ResearchCommentSendCallback handles the reply.
 */
package com.fenvorio.neurology.activity.research;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.task.SaveResearchCommentTask;

/**
 * Click listener for info page.
 */
class ResearchInfoClickListener implements View.OnClickListener {

	final ResearchInfoActivity activity;

	ResearchInfoClickListener(ResearchInfoActivity researchInfoActivity) {
		activity = researchInfoActivity;
	}

	@Override
	public void onClick(View v) {
		// Views are matched by reference, so a click on any other view does nothing.
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.sendButton) {
			// send text
			String commentText = activity.commentInput.getText().toString();
			// Only empty or null text is refused; text made only of spaces is still sent.
			if (TextUtils.isEmpty(commentText)) {
				activity.showToast(activity, "请输入评论内容", Toast.LENGTH_SHORT);
			} else {
				// The comment text goes with the doctor id and two empty string arguments.
				SaveResearchCommentTask task = new SaveResearchCommentTask(activity, activity.doctorId, "", "", commentText);
				// The callback keeps this listener, which is how the later reload reaches the
				// activity.
				task.setListener(new ResearchCommentSendCallback(this));
				task.execute();
			}
		}
	}
}
