/*
 * Result handler for loading the next search page, with the same steps as SearchFirstPageCallback;
 * SearchPulldownListener has already advanced the page before the request.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.NewsInfoListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class SearchNextPageCallback extends ResultListener {

	final SearchPulldownListener owner;

	SearchNextPageCallback(SearchPulldownListener owner) {
		this.owner = owner;
	}

	@Override
	public void handleBean(BaseBean bean) {
		NewsInfoListResultBean resultBean = (NewsInfoListResultBean) bean;
		owner.activity.showNewsList(resultBean);
		owner.activity.finishRefresh();
	}
}
