/*
 * Handles the result of a search started from the send button. It shows the news page, calls
 * finishRefresh and hides the keyword panel so the results take its place.
 */
package com.fenvorio.neurology.activity;

import android.view.View;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.NewsInfoListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class SearchResultCallback extends ResultListener {
	final SearchClickListener owner;

	SearchResultCallback(SearchClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void handleBean(BaseBean bean) {
		NewsInfoListResultBean resultBean = (NewsInfoListResultBean) bean;
		owner.owner.showNewsList(resultBean);
		owner.owner.finishRefresh();
		owner.owner.keywordLayout.setVisibility(View.GONE);
	}
}
