/*
 * Turns the list's pull-down and load-more gestures into requests. Refresh resets paging and calls
 * refreshNews. Load-more requests the next page and routes it through LoadMoreCallback.
 */
package com.fenvorio.neurology.fragment;

import com.fenvorio.neurology.task.VideoLectureListTask;
import com.fenvorio.neurology.view.PulldownListView;

class NewsPulldownListener implements PulldownListView.PulldownListener {
	final NewsListFragment fragment;

	NewsPulldownListener(NewsListFragment newsListFragment) {
		this.fragment = newsListFragment;
	}

	@Override
	public void onRefresh() {
		fragment.firstPage = true;
		fragment.page = 0;
		fragment.refreshNews();
	}

	@Override
	public void onLoadMore() {
		fragment.firstPage = false;
		// Incremented before the request, so the first load-more asks for page 1.
		fragment.page++;
		// 加载更多
		VideoLectureListTask task = new VideoLectureListTask(
				fragment.getActivity(), fragment.page + "", fragment.newsType.getId(),
				fragment.typeVersion, false);
		task.setShowProgress(false);
		task.setListener(new LoadMoreCallback(this));
		task.execute();
	}
}
