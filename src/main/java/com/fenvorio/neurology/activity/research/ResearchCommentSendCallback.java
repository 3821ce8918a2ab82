/*
 * Reacts to the server reply for a posted comment. On success it clears the input and starts a
 * CommentListTask from offset 0, whose result ResearchCommentReloadCallback shows; on failure it
 * shows the server message as a toast. Unlike most callbacks here it does not call
 * super.handleBean.
 */
package com.fenvorio.neurology.activity.research;

import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.task.CommentListTask;

/**
 * Comment send callback/handler.
 */
class ResearchCommentSendCallback extends ResultListener {

	final ResearchInfoClickListener parent;

	ResearchCommentSendCallback(ResearchInfoClickListener researchInfoClickListener) {
		parent = researchInfoClickListener;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// Success is the string "true"; any other value, including null, takes the failure branch.
		if ("true".equals(bean.getSuccess())) {
			parent.activity.commentInput.setText("");

			// Offset 0 asks for the comment list from its start, so a newly posted comment can
			// appear in the reloaded page.
			CommentListTask task = new CommentListTask(0, parent.activity.doctorId,
					parent.activity);
			task.setListener(new ResearchCommentReloadCallback(this));
			task.execute();
		} else {
			// The failure toast shows the reply's own content text rather than a fixed message.
			parent.activity.showToast(parent.activity, bean.getContent(), Toast.LENGTH_SHORT);
		}
	}
}
