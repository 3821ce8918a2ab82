/*
 * Handles the response to the automatic reload started by loadIfStale. It shows the first page,
 * stops the list indicators and stamps the type's last-update time, the same as NewsInitCallback.
 */
package com.fenvorio.neurology.fragment;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.NewsInfoListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class NewsRefreshCallback extends ResultListener {

	final NewsListFragment fragment;
	
	NewsRefreshCallback(NewsListFragment newsListFragment) {
		fragment = newsListFragment;
	}
	
	@Override
	public void handleBean(BaseBean baseBean) {
		NewsInfoListResultBean bodyContent = (NewsInfoListResultBean) baseBean;
		fragment.showNews(bodyContent);
		fragment.refreshList();
		// The new timestamp keeps loadIfStale from reloading again for the next five minutes.
		EconApplication.getInstance().getTimestamps()
		.put(fragment.newsType.getId(), System.currentTimeMillis());
	}

}
