/*
 * Handles a pull-down refresh response: it shows the first page, stops the list indicators and
 * stamps the news type's last-update time.
 */
package com.fenvorio.neurology.fragment;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.NewsInfoListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class NewsInitCallback extends ResultListener {

	final NewsListFragment fragment;

	NewsInitCallback(NewsListFragment newsListFragment) {
		this.fragment = newsListFragment;
	}

	@Override
	public void handleBean(BaseBean baseBean) {
		NewsInfoListResultBean bodyContent = (NewsInfoListResultBean) baseBean;
		fragment.showNews(bodyContent);
		fragment.refreshList();
		// Recording the time here resets the staleness clock in loadIfStale, so a manual refresh
		// delays the next automatic reload for this type by five minutes.
		EconApplication.getInstance().getTimestamps()
				.put(fragment.newsType.getId(), System.currentTimeMillis());
	}
}
