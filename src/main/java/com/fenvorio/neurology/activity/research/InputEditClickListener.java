/*
 * Handles taps on the reply-comment screen: back closes it, and done reads the typed reply,
 * rejects empty text with a toast, and otherwise starts a SaveResearchCommentTask whose result
 * goes to a ResearchProjectCallback built around this listener.
 */
package com.fenvorio.neurology.activity.research;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.task.SaveResearchCommentTask;

/**
 * 回复评论页面的点击事件
 */
class InputEditClickListener implements View.OnClickListener {

	final CommentInputEditActivity activity;

	InputEditClickListener(CommentInputEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.doneButton) {
			String comment = activity.contentEdit.getText().toString();
			// TextUtils.isEmpty treats both null and "" as empty, but text made only of spaces
			// still passes.
			if (TextUtils.isEmpty(comment)) {
				activity.showToast(activity, "请输入回复内容", Toast.LENGTH_SHORT);
				return;
			}
			SaveResearchCommentTask task = new SaveResearchCommentTask(activity, activity.researchId,
					activity.itemId, activity.authorName, comment);
			task.setListener(new ResearchProjectCallback(this));
			task.execute();
		}
	}
}
