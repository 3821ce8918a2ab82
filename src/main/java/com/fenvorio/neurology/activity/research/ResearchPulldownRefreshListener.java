/*
 * Pull-down refresh resets paging to the first page, page 0, while load-more keeps the current
 * page number; both reload through loadPlanList(false).
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.view.PulldownListView;

//下拉刷新的实现
class ResearchPulldownRefreshListener implements PulldownListView.PulldownListener {
	
	final ResearchPatientElvItemActivity activity;
	
	
	ResearchPulldownRefreshListener(ResearchPatientElvItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.firstPage = true;
		activity.page = 0;
		
		activity.loadPlanList(false);
	}

	@Override
	public void onLoadMore() {
		activity.firstPage = false;

		activity.loadPlanList(false);
	}
	
}
