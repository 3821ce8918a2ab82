/*
 * Handles a load-more response for the fragment reached through the pull-down listener: it casts
 * the result, appends it via showNews (firstPage is false then) and stops the list's loading
 * indicators.
 */
package com.fenvorio.neurology.fragment;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.NewsInfoListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class LoadMoreCallback extends ResultListener {

	final NewsPulldownListener listener;

	LoadMoreCallback(NewsPulldownListener newsPulldownListener) {
		this.listener = newsPulldownListener;
	}

	@Override
	public void handleBean(BaseBean baseBean) {
		NewsInfoListResultBean bodyContent = (NewsInfoListResultBean) baseBean;
		listener.fragment.showNews(bodyContent);
		listener.fragment.refreshList();
	}
}
