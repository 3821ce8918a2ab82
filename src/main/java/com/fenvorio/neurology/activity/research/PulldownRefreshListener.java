/*
 * Pulling down fetches an earlier page of project messages from offset page * 10 and passes it to
 * MessagePageCallback. Load more does nothing.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.task.ChatListTask2;
import com.fenvorio.neurology.view.PulldownListView;

/**
 * 下拉加载更早的一页消息
 */
class PulldownRefreshListener implements PulldownListView.PulldownListener {

	final EconConversationProjectActivity activity;

	PulldownRefreshListener(EconConversationProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.isFirstPage = false;
		// page is not advanced here; with page 3 the request starts at offset "30".
		ChatListTask2 task = new ChatListTask2("1", activity, activity.projectId,
				String.valueOf(activity.page * 10));
		task.setShowProgress(false);
		task.setListener(new MessagePageCallback(activity));
		task.execute();
	}

	@Override
	public void onLoadMore() {
	}
}
