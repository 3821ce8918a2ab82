/*
 * Loads older conversation messages when the list is pulled down. The request is anchored on the
 * id of the earliest message held, and the result goes to HistoryMessageLoadCallback. Load-more
 * does nothing.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.task.MessageListTask;
import com.fenvorio.neurology.view.PulldownListView;

/**
 * 会话页下拉加载更早的消息
 */
class PulldownRefreshListener implements PulldownListView.PulldownListener {
	/**所在的模块*/
	final EconConversationActivity activity;

	PulldownRefreshListener(EconConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// 从最早一条消息往前取
		String firstId = "";
		// With no messages, or a first message without an id, the empty anchor is sent.
		if (activity.messages.size() > 0 && activity.messages.get(0).getId() != null) {
			firstId = activity.messages.get(0).getId();
		}
		MessageListTask task;
		// Only when the consult id is "patient" does the request also carry the patient id.
		if ("patient".equals(activity.consultId)) {
			task = new MessageListTask(activity, activity.consultId, firstId, activity.patientId);
		} else {
			task = new MessageListTask(activity, activity.consultId, firstId);
		}
		task.setShowProgress(false);
		task.setListener(new HistoryMessageLoadCallback(activity));
		task.execute();
	}

	@Override
	public void onLoadMore() {

	}
}
