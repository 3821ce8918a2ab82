/*
 * Receives the keyword type list for the search screen and stores it in keywordTypes. Only then
 * does it build the views and show the keywords.
 */
package com.fenvorio.neurology.activity;

import android.view.View;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.NewsSearchTypeListBean;
import com.fenvorio.neurology.callback.ResultListener;

class SearchTypeListCallback extends ResultListener {
	final NewSearchActivity activity;

	SearchTypeListCallback(NewSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// The base handler runs first, before the cast.
		super.handleBean(bean);
		NewsSearchTypeListBean resultBean = (NewsSearchTypeListBean) bean;
		// Assigned before initViews and showKeywords are called.
		activity.keywordTypes = resultBean.getBeans();
		activity.initViews();
		activity.showKeywords();
		activity.emptyImage.setVisibility(View.GONE);
	}
}
