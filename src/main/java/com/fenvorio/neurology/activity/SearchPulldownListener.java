/*
 * Pull-down and load-more hooks for the search results. Each one sends a VideoLectureListTask for
 * the current keyword and page, with a progress indicator and its own result callback.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.task.VideoLectureListTask;
import com.fenvorio.neurology.view.PulldownListView;

class SearchPulldownListener implements PulldownListView.PulldownListener {
	final NewSearchActivity activity;

	SearchPulldownListener(NewSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.isRefresh = true;
		// Refresh resets pageNum to 0 and sets isRefresh before the request is built.
		activity.pageNum = 0;
		VideoLectureListTask videoTask = new VideoLectureListTask(activity,
				String.valueOf(activity.pageNum), activity.keyword,false);
		videoTask.setShowProgress(true);
		videoTask.setListener(new SearchFirstPageCallback(SearchPulldownListener.this));
		videoTask.execute();
	

	}

	@Override
	public void onLoadMore() {
		activity.isRefresh = false;
		// pageNum is advanced before the request, so after a refresh the first load more asks for
		// page 1.
		activity.pageNum++;
		VideoLectureListTask videoTask = new VideoLectureListTask(activity,
				String.valueOf(activity.pageNum), activity.keyword,false);
		videoTask.setShowProgress(true);
		videoTask.setListener(new SearchNextPageCallback(SearchPulldownListener.this));
		videoTask.execute();

	}
}
